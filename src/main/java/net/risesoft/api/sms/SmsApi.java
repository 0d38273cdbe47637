/*
 * Declares no methods; an empty interface in the sms API package.
 */
package net.risesoft.api.sms;

public interface SmsApi {
}
