/*
 * Base type for relative times: JustNow, MinutesAgo, HoursAgo and Yesterday.
 */
package com.belretec.messenger.chat;

public abstract class TimeAgo {
}
