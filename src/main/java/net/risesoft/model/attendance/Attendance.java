/*
 * Annual leave day count for one person and year, with Lombok accessors.
 */
package net.risesoft.model.attendance;

import lombok.Data;

@Data
public class Attendance {

    private String personId;
    private String year;
    private int annualLeaveDays;
}
