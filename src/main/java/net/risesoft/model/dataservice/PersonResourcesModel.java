/*
 * Person entry carrying a department id; Lombok supplies getters, setters and equality.
 */
package net.risesoft.model.dataservice;

import lombok.Data;

@Data
public class PersonResourcesModel {

    private String personId;
    private String name;
    private String deptId;
}
