/*
 * Declares no methods; an empty interface alongside DataApi for teams.
 */
package net.risesoft.api.dataservice;

public interface TeamApi {
}
