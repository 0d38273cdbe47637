/*
 * Declares a Feign client that queries app click statistics from the log service at
 * y9.common.logBaseURL. All three methods are GETs that take an array of app ids plus a startDate
 * and endDate window, all passed as query parameters.
 */
package y9.client.rest.open.log;

import java.util.List;

import net.risesoft.api.log.Y9ClickedAppApi;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(contextId = "Y9ClickedAppApiClient", name = "y9Log", url = "${y9.common.logBaseURL}",
    path = "/services/rest/y9ClickedApp")
public interface Y9ClickedAppApiClient extends Y9ClickedAppApi {

    /**
     * Each appIds element becomes a repeated appIds query value, and the response is decoded into
     * a single long count.
     */
    @GetMapping(value = "/getAppFWCSByAppId")
    long getAppFWCSByAppId(@RequestParam("appIds") String[] appIds, @RequestParam("parentId") String parentId,
        @RequestParam("type") String type, @RequestParam("startDate") String startDate,
        @RequestParam("endDate") String endDate);

    /**
     * This method uses the same parameters and request shape as getAppFWCSByAppId and differs from
     * it only in the path.
     */
    @GetMapping(value = "/getAppHYRSByAppId")
    long getAppHYRSByAppId(@RequestParam("appIds") String[] appIds, @RequestParam("parentId") String parentId,
        @RequestParam("type") String type, @RequestParam("startDate") String startDate,
        @RequestParam("endDate") String endDate);

    /**
     * This method takes no parentId or type, only the app ids and the date range, and decodes the
     * reply into a list of strings.
     */
    @GetMapping(value = "/getAppDepartmentTop")
    List<String> getAppDepartmentTop(@RequestParam("appIds") String[] appIds,
        @RequestParam("startDate") String startDate, @RequestParam("endDate") String endDate);
}
