/*
 * SMTP host, port and login as a Lombok class; port defaults to zero.
 */
package net.risesoft.model.email;

import lombok.Data;

@Data
public class SmtpServerProperty {

    private String host;
    private int port;
    private String username;
    private String password;
}
