/*
 * Declares no methods; an empty interface in the dzxh API package.
 */
package net.risesoft.api.dzxh;

public interface AttendanceApi {
}
