/*
 * Empty final class with no fields, methods or declared constructors.
 */
package com.belretec.messenger.chat;

public final class Sentinel {
}
