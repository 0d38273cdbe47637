/*
 * Declares a Feign client for the standard email endpoints; it shares the email service URL with
 * CustomEmailApiClient under a separate contextId. Its two sendEmail overloads map to different
 * paths and are told apart by their parameter types.
 */
package y9.client.rest.open.email;

import net.risesoft.api.email.StandardEmailApi;
import net.risesoft.model.email.SmtpServerProperty;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(contextId = "StandardEmailApiClient", name = "email", url = "${y9.common.emailBaseUrl}",
    path = "/services/rest/standardEmail")
public interface StandardEmailApiClient extends StandardEmailApi {

    /**
     * The SMTP settings travel as the JSON body, and each recipient in to becomes a repeated to
     * query value.
     */
    @PostMapping("/sendEmail")
    void sendEmail(@RequestBody SmtpServerProperty smtpServerProperty, @RequestParam("to") String[] to,
        @RequestParam("subject") String subject, @RequestParam("text") String text);

    /**
     * This overload posts to /sendEmail2 instead. It adds tenant and user, names the recipient
     * array emails, and returns the service's boolean result.
     */
    @PostMapping("/sendEmail2")
    boolean sendEmail(@RequestParam("tenantId") String tenantId,
        @RequestParam("userId") String userId, @RequestBody SmtpServerProperty smtpServerProperty,
        @RequestParam("emails") String[] emails, @RequestParam("subject") String subject,
        @RequestParam("text") String text) throws Exception;
}
