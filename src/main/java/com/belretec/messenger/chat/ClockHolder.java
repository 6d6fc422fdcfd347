/*
 * Holds one mutable static long, lastTimestamp, which reads as 0 until assigned.
 */
package com.belretec.messenger.chat;

public abstract class ClockHolder {

    public static long lastTimestamp;
}
