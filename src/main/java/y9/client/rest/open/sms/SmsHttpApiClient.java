/*
 * Declares a Feign client for the HTTP SMS channel; it shares y9.common.smsBaseUrl with
 * SmsApiClient and WeChatApiClient but is rooted at /services/rest/smsHttp. It covers immediate
 * sends to one number, to a list of numbers or to a set of Person objects. It also covers timed
 * sends, which return a String rather than a boolean, and their cancellation by smsDetailId.
 */
package y9.client.rest.open.sms;

import java.util.List;
import java.util.Set;

import net.risesoft.api.sms.SmsHttpApi;
import net.risesoft.model.Person;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(contextId = "SmsHttpApiClient", name = "smsHttp", url = "${y9.common.smsBaseUrl}",
    path = "/services/rest/smsHttp")
public interface SmsHttpApiClient extends SmsHttpApi {

    @PostMapping(value = "/sendSmsHttp")
    boolean sendSmsHttp(@RequestParam("tenantId") String tenantId, @RequestParam("userId") String userId,
        @RequestParam("mobile") String mobile, @RequestParam("smsContent") String smsContent,
        @RequestParam("systemName") String systemName) throws Exception;

    /**
     * The list is sent under the query name mobile, not mobileList, so each number becomes a
     * repeated mobile parameter.
     */
    @PostMapping("/sendSmsHttpList")
    boolean sendSmsHttpList(@RequestParam("tenantId") String tenantId, @RequestParam("userId") String userId,
        @RequestParam("mobile") List<String> mobileList, @RequestParam("smsContent") String smsContent,
        @RequestParam("systemName") String systemName) throws Exception;

    /**
     * The Person set is the only value in this client sent as a request body; the other arguments
     * stay in the query string.
     */
    @PostMapping(value = "/sendSmsHttpPersonSet")
    boolean sendSmsHttpPersonSet(@RequestParam("tenantId") String tenantId,
        @RequestParam("userId") String userId, @RequestBody Set<Person> personSet,
        @RequestParam("smsContent") String smsContent, @RequestParam("systemName") String systemName) throws Exception;

    /**
     * sendTime is a plain String forwarded unchanged, and the reply is decoded as a String.
     */
    @PostMapping("/timedSend")
    String timedSend(@RequestParam("tenantId") String tenantId, @RequestParam("userId") String userId,
        @RequestParam("mobile") String mobile, @RequestParam("sendTime") String sendTime,
        @RequestParam("smsContent") String smsContent, @RequestParam("systemName") String systemName) throws Exception;

    /**
     * Cancellation is keyed by smsDetailId together with the tenant and user.
     */
    @PostMapping("/timedSendCancel")
    boolean timedSendCancel(@RequestParam("tenantId") String tenantId, @RequestParam("userId") String userId,
        @RequestParam("smsDetailId") String smsDetailId) throws Exception;

    /**
     * This is the list form of timedSend; unlike sendSmsHttpList, the numbers here travel under
     * the name mobileList.
     */
    @PostMapping("/timedSendList")
    String timedSendList(@RequestParam("tenantId") String tenantId, @RequestParam("userId") String userId,
        @RequestParam("mobileList") List<String> mobileList, @RequestParam("sendTime") String sendTime,
        @RequestParam("smsContent") String smsContent, @RequestParam("systemName") String systemName) throws Exception;
}
