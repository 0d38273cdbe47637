/*
 * Sign record of user, type and time as plain strings, Lombok accessors.
 */
package net.risesoft.model.attendance;

import lombok.Data;

@Data
public class KqSignModel {

    private String userId;
    private String type;
    private String signTime;
}
