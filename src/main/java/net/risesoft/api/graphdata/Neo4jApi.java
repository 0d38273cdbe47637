/*
 * Declares no methods; an empty interface in the graphdata API package.
 */
package net.risesoft.api.graphdata;

public interface Neo4jApi {
}
