/*
 * Runs every Feign client against a RemoteServices application that baseUrls starts in the same
 * JVM on a random port before the test context is built. Because both sides share one JVM, tests
 * can read the server's static maps and OUTBOX directly to check side effects. OUTBOX is cleared
 * before each test, but mailboxes, signs, leave totals and reminders are not, so tests keep apart
 * by using distinct ids and years.
 */
package example;

import static org.junit.jupiter.api.Assertions.*;
import static standin.RemoteServices.OUTBOX;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.risesoft.model.Person;
import net.risesoft.model.dataservice.PersonResourcesModel;
import net.risesoft.model.email.EmailDTO;
import net.risesoft.model.email.SmtpServerProperty;
import net.risesoft.model.graphData.Office;
import net.risesoft.model.graphData.Transactor;
import net.risesoft.model.msgRemind.MsgRemindInfoModel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import standin.RemoteServices;
import standin.RemoteServices.Message;
import y9.client.rest.open.dataservice.DataApiClient;
import y9.client.rest.open.dataservice.TeamApiClient;
import y9.client.rest.open.dzxh.AttendanceApiClient;
import y9.client.rest.open.email.CustomEmailApiClient;
import y9.client.rest.open.email.StandardEmailApiClient;
import y9.client.rest.open.graphdata.Neo4jApiClient;
import y9.client.rest.open.log.Y9ClickedAppApiClient;
import y9.client.rest.open.msgremind.MsgRemindInfoApiClient;
import y9.client.rest.open.sms.SmsApiClient;
import y9.client.rest.open.sms.SmsHttpApiClient;
import y9.client.rest.open.sms.WeChatApiClient;

@SpringBootTest(classes = ClientExample.class, webEnvironment = SpringBootTest.WebEnvironment.NONE)
class ClientsTest {

    /**
     * Tenant id passed to every call that takes one; the assertions never vary it.
     */
    static final String T = "t1";

    @Autowired DataApiClient data;
    @Autowired TeamApiClient team;
    @Autowired AttendanceApiClient attendance;
    @Autowired CustomEmailApiClient customEmail;
    @Autowired StandardEmailApiClient standardEmail;
    @Autowired Neo4jApiClient graphData;
    @Autowired Y9ClickedAppApiClient clickedApp;
    @Autowired MsgRemindInfoApiClient msgRemind;
    @Autowired SmsApiClient sms;
    @Autowired SmsHttpApiClient smsHttp;
    @Autowired WeChatApiClient weChat;

    @DynamicPropertySource
    static void baseUrls(DynamicPropertyRegistry registry) {
        // Port 0 lets the server bind a free port; the real one is then read back from
        // local.server.port in its environment.
        String url = "http://localhost:" + SpringApplication.run(RemoteServices.class, "--server.port=0")
            .getEnvironment().getProperty("local.server.port");
        // Points every key from ClientExample.BASE_URLS at the same server, overriding nothing
        // else.
        ClientExample.BASE_URLS.forEach(k -> registry.add("y9.common." + k, () -> url));
    }

    /**
     * OUTBOX is a static list shared by all tests; without this, the exact list comparisons in
     * sms, smsHttp and weChat would also see messages from earlier tests.
     */
    @BeforeEach
    void emptyOutbox() {
        OUTBOX.clear();
    }

    @Test
    void market() {
        // Only the apps whose type is office come back, as an id-to-name map.
        assertEquals(Map.of("a1", "Mail", "a2", "Docs"), data.getMarket(T, "p1", "office"));
        assertTrue(data.getMarket(T, "p1", "unknown").isEmpty());
    }

    @Test
    void team() {
        // Reduces each returned model to its person id so that order and membership are checked
        // together.
        assertEquals(List.of("p1", "p2"),
            team.getTeamByDeptId(T, "d1").stream().map(PersonResourcesModel::getPersonId).toList());
        assertTrue(team.getTeamByDeptId(T, "unknown").isEmpty());
    }

    @Test
    void sign() {
        // The Feign client decodes the JSON reply into a map, so success arrives as a Boolean.
        assertEquals(true, attendance.saveSign(T, "p3", "out").get("success"));
        assertEquals("out", attendance.findByPersonId4CurrentTime(T, "p3").getType());
        // A user with no sign today gives null instead of an empty model.
        assertNull(attendance.findByPersonId4CurrentTime(T, "nobody"));
    }

    @Test
    void leave() {
        // Both ends count: 27 and 28 February and 1 March, with no 29 February in 2026, make 3
        // days.
        assertEquals(3, attendance.saveLeaveList(T, "lisi", "2026-02-27", "2026-03-01", "annual", "2026").get("days"));
        attendance.saveLeaveList(T, "lisi", "2026-05-04", "2026-05-05", "annual", "2026");
        // Same person, different leave year; it must not add to the 2026 total checked next.
        attendance.saveLeaveList(T, "lisi", "2025-05-04", "2025-05-05", "annual", "2025");
        // 3 + 2 days booked for 2026 give 5; the lookup is by person id p2 while bookings used
        // user name lisi, so this relies on the server mapping p2 to lisi.
        assertEquals(5, attendance.findAnnualLeaveDaysByPersonIdAndYear(T, "p2", "2026").getAnnualLeaveDays());
        // An end before the start is refused with only success=false, and no days entry.
        assertEquals(Map.of("success", false),
            attendance.saveLeaveList(T, "lisi", "2026-03-02", "2026-03-01", "annual", "2026"));
    }

    @Test
    void customEmail() {
        // Sent mail is stamped with the server's date as an ISO yyyy-MM-dd string, so today..today
        // brackets both messages.
        String today = LocalDate.now().toString();
        customEmail.sendEmail(T, "p1", email("Budget"), Map.of(), List.of("p2", "p3"));
        customEmail.sendEmail(T, "p2", email("Budget, revised"), Map.of(), List.of("p3"));
        // Both titles contain Budget, so both mails to p3 match: total 2.
        assertEquals(2, customEmail.search(T, "p3", 1, 10, today, today, null, null, "Budget").get("total"));
        // A date range entirely in 2020 excludes mail sent today.
        assertEquals(0, customEmail.search(T, "p3", 1, 10, "2020-01-01", "2020-12-31", null, null, null).get("total"));
        // Page 2 with one row per page skips the first match, so it returns the second mail
        // delivered, Budget, revised.
        assertEquals(List.of("Budget, revised"),
            titles(customEmail.search(T, "p3", 2, 1, null, null, null, null, "Budget")));
    }

    @Test
    void standardEmail() throws Exception {
        // Only the username is filled in; the search below matches it as the sender.
        SmtpServerProperty smtp = new SmtpServerProperty();
        smtp.setUsername("office@example.com");
        // The overload without tenant and user returns nothing; its delivery is checked only
        // through the search below.
        standardEmail.sendEmail(smtp, new String[] {"a@example.com"}, "Notice", "first");
        assertTrue(standardEmail.sendEmail(T, "p1", smtp, new String[] {"a@example.com"}, "Notice 2", "second"));
        // Mail sent to an address lands in a mailbox keyed by that address, so it is searched as
        // the person id, with office@ matched against the sender.
        assertEquals(List.of("Notice", "Notice 2"),
            titles(customEmail.search(T, "a@example.com", 1, 10, null, null, null, "office@", null)));
    }

    @Test
    void graphData() {
        Office office = new Office();
        office.setId("o1");
        Transactor transactor = new Transactor();
        transactor.setId("t1");
        assertTrue(graphData.saveOffice(T, office));
        assertTrue(graphData.saveTransactor(T, List.of(transactor)));
        // The stored office is a server-side copy decoded from JSON, so this compares it with the
        // original by Lombok value equality.
        assertEquals(office, RemoteServices.OFFICES.get("o1"));
        assertEquals(transactor, RemoteServices.TRANSACTORS.get("t1"));
        // An office with no id is rejected with false.
        assertFalse(graphData.saveOffice(T, new Office()));
    }

    @Test
    void appUsage() {
        String[] apps = {"a1", "a2"};
        // Expects three clicks on a1 or a2 from department d1 within January 2026.
        assertEquals(3, clickedApp.getAppFWCSByAppId(apps, "d1", "month", "2026-01-01", "2026-01-31"));
        // Expects two distinct persons among those same d1 clicks.
        assertEquals(2, clickedApp.getAppHYRSByAppId(apps, "d1", "month", "2026-01-01", "2026-01-31"));
        // Departments come back ranked, with d1 ahead of d2.
        assertEquals(List.of("d1", "d2"), clickedApp.getAppDepartmentTop(apps, "2026-01-01", "2026-01-31"));
    }

    @Test
    void reminders() {
        // One unread and one read reminder, both for p1 on process instance pi1.
        for (boolean read : new boolean[] {false, true}) {
            MsgRemindInfoModel reminder = new MsgRemindInfoModel();
            reminder.setUserId("p1");
            reminder.setProcessInstanceId("pi1");
            reminder.setRead(read);
            assertTrue(msgRemind.saveMsgRemindInfo(T, reminder));
        }
        // Only the unread reminder counts here; getAllCountByUserId counts both.
        assertEquals(1, msgRemind.getCountByUserId(T, "p1"));
        assertEquals(2, msgRemind.getAllCountByUserId(T, "p1"));
        // Deletion is by process instance, so both reminders for pi1 go at once.
        msgRemind.deleteMsgRemindInfo(T, "pi1");
        assertEquals(0, msgRemind.getAllCountByUserId(T, "p1"));
    }

    @Test
    void remindConfig() {
        assertEquals("daily", msgRemind.getRemindConfig(T, "p1", "email"));
        // the stand-in answers "", an empty body, which the client reads as null
        assertNull(msgRemind.getRemindConfig(T, "p1", "unknown"));
    }

    @Test
    void sms() throws Exception {
        // A list send puts one message per number into OUTBOX, each with the same content.
        assertTrue(sms.sendSms(T, "p1", "1301", "hello", "oa"));
        assertTrue(sms.sendSmsList(T, "p1", List.of("1302", "1303"), "meeting", "oa"));
        // A blank number makes the call return false and add nothing, which the exact list below
        // confirms.
        assertFalse(sms.sendSms(T, "p1", "", "hello", "oa"));
        // OUTBOX keeps insertion order, so the expected list also checks the order of sends.
        assertEquals(List.of(sms("1301", "hello"), sms("1302", "meeting"), sms("1303", "meeting")),
            OUTBOX);
    }

    @Test
    void smsHttp() throws Exception {
        Person person = new Person();
        person.setMobile("1303");
        assertTrue(smsHttp.sendSmsHttp(T, "p1", "1301", "a", "oa"));
        assertTrue(smsHttp.sendSmsHttpList(T, "p1", List.of("1302"), "b", "oa"));
        // The mobile number is taken from each Person in the set.
        assertTrue(smsHttp.sendSmsHttpPersonSet(T, "p1", Set.of(person), "c", "oa"));
        assertEquals(List.of(sms("1301", "a"), sms("1302", "b"), sms("1303", "c")),
            OUTBOX);
    }

    @Test
    void timedSms() throws Exception {
        String id = smsHttp.timedSend(T, "p1", "1301", "2026-12-31 09:00:00", "later", "oa");
        // Cancelling removes the pending send, so the second cancel of the same id finds nothing
        // and returns false.
        assertTrue(smsHttp.timedSendCancel(T, "p1", id));
        assertFalse(smsHttp.timedSendCancel(T, "p1", id));
        // A timed list send also returns an id, and it can be cancelled the same way.
        String listId = smsHttp.timedSendList(T, "p1", List.of("1302"), "2026-12-31 09:00:00", "later", "oa");
        assertTrue(smsHttp.timedSendCancel(T, "p1", listId));
    }

    @Test
    void weChat() throws Exception {
        assertTrue(weChat.sendWeChat(T, "p1", "wx-zhangsan", "text", "hello"));
        // A WeChat message carries the message type and no system name, unlike the SMS entries
        // built by sms(...).
        assertEquals(List.of(new Message("wx-zhangsan", "hello", null, "text")), OUTBOX);
    }

    static EmailDTO email(String title) {
        EmailDTO email = new EmailDTO();
        email.setTitle(title);
        return email;
    }

    /**
     * Feign decodes the untyped rows into a list of JSON-object maps, so the cast holds; each
     * mail's title is read from its map.
     */
    @SuppressWarnings("unchecked")
    static List<Object> titles(Map<String, Object> found) {
        return ((List<Map<String, Object>>) found.get("rows")).stream().map(m -> m.get("title")).toList();
    }

    /**
     * Builds the OUTBOX entry an SMS send is expected to produce: system name oa and no message
     * type.
     */
    static Message sms(String mobile, String content) {
        return new Message(mobile, content, "oa", null);
    }
}
