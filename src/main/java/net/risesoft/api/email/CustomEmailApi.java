/*
 * Declares no methods; an empty interface in the email API package.
 */
package net.risesoft.api.email;

public interface CustomEmailApi {
}
