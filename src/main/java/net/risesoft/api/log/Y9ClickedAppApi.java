/*
 * Declares no methods; an empty interface in the log API package.
 */
package net.risesoft.api.log;

public interface Y9ClickedAppApi {
}
