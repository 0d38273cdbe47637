/*
 * Declares a Feign client for the data service, whose base URL comes from the
 * y9.common.dataServiceBaseURL property, turning DataApi calls into HTTP requests under
 * /services/rest/data.
 */
package y9.client.rest.open.dataservice;

import java.util.Map;

import net.risesoft.api.dataservice.DataApi;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(contextId = "DataApiClient", name = "data", url = "${y9.common.dataServiceBaseURL}",
    path = "/services/rest/data")
public interface DataApiClient extends DataApi {

    /**
     * Sends a GET to /getMarket with all three arguments as query parameters and decodes the
     * response body into a generic map.
     */
    @GetMapping("/getMarket")
    Map<String, Object> getMarket(@RequestParam("tenantId") String tenantId,
        @RequestParam("personId") String personId, @RequestParam("type") String type);
}
