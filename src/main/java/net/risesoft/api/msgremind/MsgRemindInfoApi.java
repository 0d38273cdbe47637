/*
 * Declares no methods; an empty interface in the msgremind API package.
 */
package net.risesoft.api.msgremind;

public interface MsgRemindInfoApi {
}
