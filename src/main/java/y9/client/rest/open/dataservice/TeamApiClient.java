/*
 * Declares a Feign client for the team endpoints of the data service; it shares the
 * dataServiceBaseURL property with DataApiClient but is rooted at /services/rest/team.
 */
package y9.client.rest.open.dataservice;

import java.util.List;

import net.risesoft.api.dataservice.TeamApi;
import net.risesoft.model.dataservice.PersonResourcesModel;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(contextId = "TeamApiClient", name = "team", url = "${y9.common.dataServiceBaseURL}",
    path = "/services/rest/team")
public interface TeamApiClient extends TeamApi {

    /**
     * Issues a GET with tenantId and deptId as query parameters and decodes the JSON array into
     * PersonResourcesModel objects.
     */
    @GetMapping(value = "/getTeamByDeptId")
    List<PersonResourcesModel> getTeamByDeptId(@RequestParam("tenantId") String tenantId,
        @RequestParam("deptId") String deptId);

}
