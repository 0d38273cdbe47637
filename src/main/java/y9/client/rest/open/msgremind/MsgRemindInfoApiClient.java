/*
 * Declares a Feign client for message reminder records in the msgRemind service at
 * y9.common.msgRemindBaseUrl. Every call is scoped by tenantId. Queries use GET, while the delete
 * and save operations use POST.
 */
package y9.client.rest.open.msgremind;

import net.risesoft.api.msgremind.MsgRemindInfoApi;
import net.risesoft.model.msgRemind.MsgRemindInfoModel;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(contextId = "MsgRemindInfoApiClient", name = "msgRemind", url = "${y9.common.msgRemindBaseUrl}",
    path = "/services/rest/msgRemindInfo")
public interface MsgRemindInfoApiClient extends MsgRemindInfoApi {

    /**
     * Deletion is keyed by processInstanceId within the tenant. Because the return type is void,
     * nothing is decoded from the response.
     */
    @PostMapping("/deleteMsgRemindInfo")
    void deleteMsgRemindInfo(@RequestParam("tenantId") String tenantId,
        @RequestParam("processInstanceId") String processInstanceId);

    /**
     * This method and getCountByUserId take the same tenant and user query parameters and decode
     * the body into an int; they differ only in path.
     */
    @GetMapping("/getAllCountByUserId")
    int getAllCountByUserId(@RequestParam("tenantId") String tenantId, @RequestParam("userId") String userId);

    @GetMapping("/getCountByUserId")
    int getCountByUserId(@RequestParam("tenantId") String tenantId, @RequestParam("userId") String userId);

    /**
     * The config for the given type is returned as a raw String, not decoded into a model.
     */
    @GetMapping("/getRemindConfig")
    String getRemindConfig(@RequestParam("tenantId") String tenantId, @RequestParam("userId") String userId,
        @RequestParam("type") String type);

    /**
     * The consumes setting marks the request as JSON, so the model is serialized as a JSON body
     * while tenantId stays in the query string.
     */
    @PostMapping(value = "/saveMsgRemindInfo", consumes = MediaType.APPLICATION_JSON_VALUE)
    boolean saveMsgRemindInfo(@RequestParam("tenantId") String tenantId,
        @RequestBody MsgRemindInfoModel msgRemindInfoModel);
}
