/*
 * Final class with no members, fields or behavior.
 */
package com.belretec.messenger.chat;

public final class Placeholder2 {
}
