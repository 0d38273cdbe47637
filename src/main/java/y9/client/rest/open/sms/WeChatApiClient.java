/*
 * Declares a Feign client that sends WeChat messages through the same base URL as the SMS clients,
 * under /services/rest/wechat.
 */
package y9.client.rest.open.sms;

import net.risesoft.api.sms.WeChatApi;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(contextId = "WeChatApiClient", name = "wechat", url = "${y9.common.smsBaseUrl}",
    path = "/services/rest/wechat")
public interface WeChatApiClient extends WeChatApi {

    /**
     * All five arguments, including msgType and content, go in the query string, and the boolean
     * reply is returned as decoded.
     */
    @PostMapping(value = "/sendWeChat")
    boolean sendWeChat(@RequestParam("tenantId") String tenantId, @RequestParam("userId") String userId,
        @RequestParam("weChatId") String weChatId, @RequestParam("msgType") String msgType,
        @RequestParam("content") String content) throws Exception;
}
