/*
 * Boots a Spring context with no web server that scans y9.client.rest.open for Feign clients, sets
 * every base-URL property to localhost:8080, calls three clients once each and prints what they
 * return. The try-with-resources block closes the context after the three calls.
 */
package example;

import java.util.List;

import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;

import y9.client.rest.open.dataservice.DataApiClient;
import y9.client.rest.open.dataservice.TeamApiClient;
import y9.client.rest.open.dzxh.AttendanceApiClient;

@SpringBootApplication
@EnableFeignClients(basePackages = "y9.client.rest.open")
public class ClientExample {

    static final List<String> BASE_URLS = List.of("dataServiceBaseURL", "attendanceBaseUrl", "emailBaseUrl",
        "graphDataBaseUrl", "logBaseURL", "msgRemindBaseUrl", "smsBaseUrl");

    public static void main(String[] args) {
        // WebApplicationType.NONE keeps this a pure client: no embedded server starts, so port
        // 8080 is only dialled, never bound here.
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(ClientExample.class)
            .web(WebApplicationType.NONE)
            .properties(BASE_URLS.stream().map(k -> "y9.common." + k + "=http://localhost:8080").toArray(String[]::new))
            .run(args)) {
            System.out.println("office apps: " + context.getBean(DataApiClient.class).getMarket("t1", "p1", "office"));
            System.out.println("team d1: " + context.getBean(TeamApiClient.class).getTeamByDeptId("t1", "d1"));
            System.out.println("sign: " + context.getBean(AttendanceApiClient.class).saveSign("t1", "p1", "in"));
        }
    }
}
