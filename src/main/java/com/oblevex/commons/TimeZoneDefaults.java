/*
 * Captures the JVM default time zone once, when this class initializes.
 */
package com.oblevex.commons;

import java.util.TimeZone;

public class TimeZoneDefaults {
    public static final TimeZone DEFAULT_TIME_ZONE = TimeZone.getDefault();
}
