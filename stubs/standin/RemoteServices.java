// Stand-in for the remote services that the clients call, not the real ones: fixed data from stubs/data.json,
// other state in memory for the run; tenantId is not used, no mail or SMS leaves.
package standin;

import java.io.File;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import lombok.SneakyThrows;

import net.risesoft.model.Person;
import net.risesoft.model.attendance.Attendance;
import net.risesoft.model.attendance.KqSignModel;
import net.risesoft.model.dataservice.PersonResourcesModel;
import net.risesoft.model.email.EmailDTO;
import net.risesoft.model.email.SmtpServerProperty;
import net.risesoft.model.graphData.Office;
import net.risesoft.model.graphData.Transactor;
import net.risesoft.model.msgRemind.MsgRemindInfoModel;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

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

@SpringBootApplication
public class RemoteServices {

    static final Map<String, List<Map<String, String>>> DATA = load();
    static final Map<String, List<Mail>> MAILBOXES = new ConcurrentHashMap<>();
    public static final Map<String, Office> OFFICES = new ConcurrentHashMap<>();
    public static final Map<String, Transactor> TRANSACTORS = new ConcurrentHashMap<>();
    public static final List<Message> OUTBOX = new CopyOnWriteArrayList<>();

    record Mail(String title, String content, String sender, String date) {}

    public record Message(String recipient, String content, String systemName, String msgType) {}

    public static void main(String[] args) {
        SpringApplication.run(RemoteServices.class, args);
    }

    @SneakyThrows
    static Map<String, List<Map<String, String>>> load() {
        return new ObjectMapper().readValue(new File("stubs/data.json"), new TypeReference<>() {});
    }

    static Stream<Map<String, String>> data(String name) {
        return DATA.get(name).stream();
    }

    static void deliver(String to, String title, String content, String sender) {
        MAILBOXES.computeIfAbsent(to, k -> new CopyOnWriteArrayList<>())
            .add(new Mail(title, content, sender, LocalDate.now().toString()));
    }

    static boolean send(List<String> mobiles, String content, String systemName) {
        if (mobiles.isEmpty() || mobiles.stream().anyMatch(m -> m == null || m.isBlank())) {
            return false;
        }
        mobiles.forEach(m -> toOutbox(new Message(m, content, systemName, null)));
        return true;
    }

    static void toOutbox(Message message) {
        OUTBOX.add(message);
        System.out.println("sent " + message);
    }
}

@RestController
@RequestMapping("/services/rest/data")
class Data implements DataApiClient {
    public Map<String, Object> getMarket(String tenantId, String personId, String type) {
        return RemoteServices.data("apps").filter(a -> a.get("type").equals(type))
            .collect(Collectors.toMap(a -> a.get("id"), a -> a.get("name")));
    }
}

@RestController
@RequestMapping("/services/rest/team")
class Team implements TeamApiClient {
    public List<PersonResourcesModel> getTeamByDeptId(String tenantId, String deptId) {
        return RemoteServices.data("people").filter(p -> p.get("deptId").equals(deptId)).map(p -> {
            PersonResourcesModel model = new PersonResourcesModel();
            model.setPersonId(p.get("id"));
            model.setName(p.get("name"));
            model.setDeptId(deptId);
            return model;
        }).toList();
    }
}

@RestController
@RequestMapping("/services/rest/attendance")
class AttendanceService implements AttendanceApiClient {
    static final List<KqSignModel> SIGNS = new CopyOnWriteArrayList<>();
    static final Map<String, Long> LEAVE_DAYS = new ConcurrentHashMap<>();

    public Attendance findAnnualLeaveDaysByPersonIdAndYear(String tenantId, String personId, String year) {
        String loginName = RemoteServices.data("people").filter(p -> p.get("id").equals(personId))
            .map(p -> p.get("loginName")).findFirst().orElse(null);
        Attendance attendance = new Attendance();
        attendance.setPersonId(personId);
        attendance.setYear(year);
        attendance.setAnnualLeaveDays(LEAVE_DAYS.getOrDefault(loginName + "/" + year, 0L).intValue());
        return attendance;
    }

    public KqSignModel findByPersonId4CurrentTime(String tenantId, String userId) {
        String today = LocalDate.now().toString();
        return SIGNS.stream().filter(s -> s.getUserId().equals(userId) && s.getSignTime().startsWith(today))
            .reduce((first, second) -> second).orElse(null);
    }

    public Map<String, Object> saveLeaveList(String tenantId, String username, String startDate, String endDate,
        String type, String leaveYear) {
        long days = ChronoUnit.DAYS.between(LocalDate.parse(startDate), LocalDate.parse(endDate)) + 1;
        if (days < 1) {
            return Map.of("success", false);
        }
        LEAVE_DAYS.merge(username + "/" + leaveYear, days, Long::sum);
        return Map.of("success", true, "days", days);
    }

    public Map<String, Object> saveSign(String tenantId, String userId, String type) {
        KqSignModel sign = new KqSignModel();
        sign.setUserId(userId);
        sign.setType(type);
        sign.setSignTime(LocalDateTime.now().withNano(0).toString());
        SIGNS.add(sign);
        return Map.of("success", true, "signTime", sign.getSignTime());
    }
}

@RestController
@RequestMapping("/services/rest/customEmail")
class CustomEmail implements CustomEmailApiClient {
    public Map<String, Object> search(String tenantId, String personId, int page, int rows,
        @RequestParam(required = false) String startDateStr, @RequestParam(required = false) String endDateStr,
        @RequestParam(required = false) Integer fileType, @RequestParam(required = false) String userName,
        @RequestParam(required = false) String title) {
        List<RemoteServices.Mail> found = RemoteServices.MAILBOXES.getOrDefault(personId, List.of()).stream()
            .filter(m -> title == null || m.title().contains(title))
            .filter(m -> userName == null || m.sender().contains(userName))
            .filter(m -> startDateStr == null || m.date().compareTo(startDateStr) >= 0)
            .filter(m -> endDateStr == null || m.date().compareTo(endDateStr) <= 0).toList();
        return Map.of("total", found.size(), "rows", found.stream().skip((page - 1) * rows).limit(rows).toList());
    }

    public void sendEmail(String tenantId, String personId, EmailDTO emailDTO,
        @RequestParam Map<String, byte[]> queryMap, List<String> personList) {
        personList.forEach(id -> RemoteServices.deliver(id, emailDTO.getTitle(), emailDTO.getContent(), personId));
    }
}

@RestController
@RequestMapping("/services/rest/standardEmail")
class StandardEmail implements StandardEmailApiClient {
    public void sendEmail(SmtpServerProperty smtpServerProperty, String[] to, String subject, String text) {
        for (String address : to) {
            RemoteServices.deliver(address, subject, text, smtpServerProperty.getUsername());
        }
    }

    public boolean sendEmail(String tenantId, String userId, SmtpServerProperty smtpServerProperty, String[] emails,
        String subject, String text) {
        sendEmail(smtpServerProperty, emails, subject, text);
        return true;
    }
}

@RestController
@RequestMapping("/services/rest/graphData")
class GraphData implements Neo4jApiClient {
    public boolean saveOffice(String tenantId, Office office) {
        if (office.getId() == null) {
            return false;
        }
        RemoteServices.OFFICES.put(office.getId(), office);
        return true;
    }

    public boolean saveTransactor(String tenantId, List<Transactor> transactorList) {
        if (transactorList.stream().anyMatch(t -> t.getId() == null)) {
            return false;
        }
        transactorList.forEach(t -> RemoteServices.TRANSACTORS.put(t.getId(), t));
        return true;
    }
}

@RestController
@RequestMapping("/services/rest/y9ClickedApp")
class ClickedApp implements Y9ClickedAppApiClient {
    static Stream<Map<String, String>> clicks(String[] appIds, String startDate, String endDate) {
        return RemoteServices.data("clicks").filter(c -> Arrays.asList(appIds).contains(c.get("appId"))
            && c.get("date").compareTo(startDate) >= 0 && c.get("date").compareTo(endDate) <= 0);
    }

    public long getAppFWCSByAppId(String[] appIds, String parentId, String type, String startDate, String endDate) {
        return clicks(appIds, startDate, endDate).filter(c -> c.get("deptId").equals(parentId)).count();
    }

    public long getAppHYRSByAppId(String[] appIds, String parentId, String type, String startDate, String endDate) {
        return clicks(appIds, startDate, endDate).filter(c -> c.get("deptId").equals(parentId))
            .map(c -> c.get("personId")).distinct().count();
    }

    public List<String> getAppDepartmentTop(String[] appIds, String startDate, String endDate) {
        Map<String, Long> byDept = clicks(appIds, startDate, endDate)
            .collect(Collectors.groupingBy(c -> c.get("deptId"), Collectors.counting()));
        return byDept.keySet().stream().sorted(Comparator.<String, Long>comparing(byDept::get).reversed()).toList();
    }
}

@RestController
@RequestMapping("/services/rest/msgRemindInfo")
class MsgRemind implements MsgRemindInfoApiClient {
    static final List<MsgRemindInfoModel> REMINDERS = new CopyOnWriteArrayList<>();

    public void deleteMsgRemindInfo(String tenantId, String processInstanceId) {
        REMINDERS.removeIf(r -> processInstanceId.equals(r.getProcessInstanceId()));
    }

    public int getAllCountByUserId(String tenantId, String userId) {
        return (int) REMINDERS.stream().filter(r -> userId.equals(r.getUserId())).count();
    }

    public int getCountByUserId(String tenantId, String userId) {
        return (int) REMINDERS.stream().filter(r -> userId.equals(r.getUserId()) && !r.isRead()).count();
    }

    public String getRemindConfig(String tenantId, String userId, String type) {
        return RemoteServices.data("remindConfigs")
            .filter(c -> c.get("userId").equals(userId) && c.get("type").equals(type)).map(c -> c.get("config"))
            .findFirst().orElse("");
    }

    public boolean saveMsgRemindInfo(String tenantId, MsgRemindInfoModel msgRemindInfoModel) {
        REMINDERS.add(msgRemindInfoModel);
        return true;
    }
}

@RestController
@RequestMapping("/services/rest/sms")
class Sms implements SmsApiClient {
    public boolean sendSms(String tenantId, String userId, String mobile, String smsContent, String systemName) {
        return RemoteServices.send(Arrays.asList(mobile), smsContent, systemName);
    }

    public boolean sendSmsList(String tenantId, String userId, List<String> mobileList, String smsContent,
        String systemName) {
        return RemoteServices.send(mobileList, smsContent, systemName);
    }
}

@RestController
@RequestMapping("/services/rest/smsHttp")
class SmsHttp implements SmsHttpApiClient {
    static final Map<String, Pending> PENDING = new ConcurrentHashMap<>();

    record Pending(List<String> mobiles, String sendTime, String content, String systemName) {}

    public boolean sendSmsHttp(String tenantId, String userId, String mobile, String smsContent, String systemName) {
        return RemoteServices.send(Arrays.asList(mobile), smsContent, systemName);
    }

    public boolean sendSmsHttpList(String tenantId, String userId, List<String> mobileList, String smsContent,
        String systemName) {
        return RemoteServices.send(mobileList, smsContent, systemName);
    }

    public boolean sendSmsHttpPersonSet(String tenantId, String userId, Set<Person> personSet, String smsContent,
        String systemName) {
        return RemoteServices.send(personSet.stream().map(Person::getMobile).toList(), smsContent, systemName);
    }

    public String timedSend(String tenantId, String userId, String mobile, String sendTime, String smsContent,
        String systemName) {
        return timedSendList(tenantId, userId, Arrays.asList(mobile), sendTime, smsContent, systemName);
    }

    public boolean timedSendCancel(String tenantId, String userId, String smsDetailId) {
        return PENDING.remove(smsDetailId) != null;
    }

    public String timedSendList(String tenantId, String userId, List<String> mobileList, String sendTime,
        String smsContent, String systemName) {
        String id = UUID.randomUUID().toString();
        PENDING.put(id, new Pending(mobileList, sendTime, smsContent, systemName));
        return id;
    }
}

@RestController
@RequestMapping("/services/rest/wechat")
class WeChat implements WeChatApiClient {
    public boolean sendWeChat(String tenantId, String userId, String weChatId, String msgType, String content) {
        RemoteServices.toOutbox(new RemoteServices.Message(weChatId, content, null, msgType));
        return true;
    }
}
