/*
 * Office node of id and name; Lombok value equality lets tests compare copies.
 */
package net.risesoft.model.graphData;

import lombok.Data;

@Data
public class Office {

    private String id;
    private String name;
}
