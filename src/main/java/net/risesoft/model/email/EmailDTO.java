/*
 * Mail title and content holder; Lombok generates its accessors and equals.
 */
package net.risesoft.model.email;

import lombok.Data;

@Data
public class EmailDTO {

    private String title;
    private String content;
}
