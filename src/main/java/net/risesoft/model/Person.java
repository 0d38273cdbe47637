/*
 * Lombok @Data generates accessors, equals, hashCode and toString for these fields.
 */
package net.risesoft.model;

import lombok.Data;

@Data
public class Person {

    private String id;
    private String name;
    private String mobile;
}
