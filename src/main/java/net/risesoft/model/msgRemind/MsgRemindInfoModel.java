/*
 * Reminder data class; Lombok names the boolean read field's accessors isRead and setRead.
 */
package net.risesoft.model.msgRemind;

import lombok.Data;

@Data
public class MsgRemindInfoModel {

    private String id;
    private String userId;
    private String processInstanceId;
    private String title;
    private boolean read;
}
