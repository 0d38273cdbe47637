/*
 * Declares a Feign client for the SMS service at y9.common.smsBaseUrl, under /services/rest/sms,
 * for sends to one number or to a list. Both are POSTs that put every argument in the query string
 * and return the service's boolean result.
 */
package y9.client.rest.open.sms;

import java.util.List;

import net.risesoft.api.sms.SmsApi;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(contextId = "SmsApiClient", name = "sms", url = "${y9.common.smsBaseUrl}", path = "/services/rest/sms")

public interface SmsApiClient extends SmsApi {

    @PostMapping(value = "/sendSms")
    boolean sendSms(@RequestParam("tenantId") String tenantId, @RequestParam("userId") String userId,
        @RequestParam("mobile") String mobile, @RequestParam("smsContent") String smsContent,
        @RequestParam("systemName") String systemName) throws Exception;

    /**
     * Each number in mobileList is sent as a repeated mobileList parameter. A single smsContent
     * and systemName are sent for the whole list.
     */
    @PostMapping(value = "/sendSmsList")
    boolean sendSmsList(@RequestParam("tenantId") String tenantId, @RequestParam("userId") String userId,
        @RequestParam("mobileList") List<String> mobileList, @RequestParam("smsContent") String smsContent,
        @RequestParam("systemName") String systemName) throws Exception;

}
