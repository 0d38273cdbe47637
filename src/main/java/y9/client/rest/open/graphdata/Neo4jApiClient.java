/*
 * Declares a Feign client that writes office and transactor records to the graph data service at
 * y9.common.graphDataBaseUrl, under /services/rest/graphData. Both calls return the boolean
 * decoded from the response.
 */
package y9.client.rest.open.graphdata;

import java.util.List;

import net.risesoft.api.graphdata.Neo4jApi;
import net.risesoft.model.graphData.Office;
import net.risesoft.model.graphData.Transactor;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(contextId = "Neo4JApiClient", name = "neo4j", url = "${y9.common.graphDataBaseUrl}",
    path = "/services/rest/graphData")
public interface Neo4jApiClient extends Neo4jApi {

    @PostMapping("/saveOffice")
    boolean saveOffice(@RequestParam("tenantId") String tenantId, @SpringQueryMap Office office);

    /**
     * The transactor list, by contrast, is serialized as the request body.
     */
    @PostMapping("/saveTransactor")
    boolean saveTransactor(@RequestParam("tenantId") String tenantId,
        @RequestBody List<Transactor> transactorList);
}
