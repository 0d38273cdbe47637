/*
 * Declares a Feign client for the attendance service at y9.common.attendanceBaseUrl that turns
 * each AttendanceApi call into a request under /services/rest/attendance. Reads use GET and writes
 * use POST, yet every argument travels as a query parameter, so no method sends a request body.
 */
package y9.client.rest.open.dzxh;

import java.util.Map;

import net.risesoft.api.dzxh.AttendanceApi;
import net.risesoft.model.attendance.Attendance;
import net.risesoft.model.attendance.KqSignModel;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(contextId = "AttendanceApiClient", name = "attendance", url = "${y9.common.attendanceBaseUrl}",
    path = "/services/rest/attendance")
public interface AttendanceApiClient extends AttendanceApi {

    /**
     * year is typed as a String and sent as given, with no parsing on this side; the reply is
     * decoded into an Attendance.
     */
    @GetMapping("/findAnnualLeaveDaysByPersonIdAndYear")
    Attendance findAnnualLeaveDaysByPersonIdAndYear(@RequestParam("tenantId") String tenantId, @RequestParam("personId") String personId,
        @RequestParam("year") String year);

    /**
     * Here the person travels under the query name userId, not personId as in the annual-leave
     * lookup.
     */
    @GetMapping("/findByPersonId4CurrentTime")
    KqSignModel findByPersonId4CurrentTime(@RequestParam("tenantId") String tenantId, @RequestParam("userId") String userId);

    /**
     * This POST carries six query parameters and no body; startDate, endDate and leaveYear are
     * plain strings, so no format check happens before sending.
     */
    @PostMapping("/saveLeaveList")
    Map<String, Object> saveLeaveList(@RequestParam("tenantId") String tenantId,
        @RequestParam("username") String username, @RequestParam("startDate") String startDate,
        @RequestParam("endDate") String endDate, @RequestParam("type") String type, @RequestParam("leaveYear") String leaveYear);

    /**
     * type is forwarded unchanged, and the service's reply comes back as a generic map.
     */
    @PostMapping("/saveSign")
    Map<String, Object> saveSign(@RequestParam("tenantId") String tenantId, @RequestParam("userId") String userId,
        @RequestParam("type") String type);
}
