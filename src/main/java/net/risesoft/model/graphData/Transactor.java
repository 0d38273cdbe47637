/*
 * Transactor with id, name and an officeId, given Lombok accessors and equality.
 */
package net.risesoft.model.graphData;

import lombok.Data;

@Data
public class Transactor {

    private String id;
    private String name;
    private String officeId;
}
