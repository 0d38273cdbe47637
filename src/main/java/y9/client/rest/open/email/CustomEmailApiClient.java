/*
 * Declares a Feign client for the custom email endpoints of the email service. Its contextId keeps
 * it a separate bean from StandardEmailApiClient, which uses the same Feign name "email".
 * Searching is a paged GET, and sending is a POST that combines a JSON body with query parameters.
 */
package y9.client.rest.open.email;

import java.util.List;
import java.util.Map;

import net.risesoft.api.email.CustomEmailApi;
import net.risesoft.model.email.EmailDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(contextId = "CustomEmailApiClient", name = "email", url = "${y9.common.emailBaseUrl}",
    path = "/services/rest/customEmail")
public interface CustomEmailApiClient extends CustomEmailApi {

    /**
     * page and rows are primitive ints, so both must always be supplied; fileType is a nullable
     * Integer, and the remaining filters are Strings passed through as query parameters.
     */
    @GetMapping("/search")
    Map<String, Object> search(@RequestParam("tenantId") String tenantId,
        @RequestParam("personId") String personId, @RequestParam("page") int page, @RequestParam("rows") int rows,
        @RequestParam("startDateStr") String startDateStr, @RequestParam("endDateStr") String endDateStr,
        @RequestParam("fileType") Integer fileType, @RequestParam("userName") String userName,
        @RequestParam("title") String title);

    @PostMapping("/sendEmail")
    void sendEmail(@RequestParam("tenantId") String tenantId,
        @RequestParam("personId") String personId, @RequestBody EmailDTO emailDTO,
        @SpringQueryMap Map<String, byte[]> queryMap, @RequestParam("personList") List<String> personList);
}
