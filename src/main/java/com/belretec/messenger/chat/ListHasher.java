/*
 * Combines a list's hash with two ints as (hashCode + i) * i2, and int overflow wraps. For
 * example, hash 7, i 1 and i2 31 give 248.
 */
package com.belretec.messenger.chat;

import java.util.List;

public abstract class ListHasher {
  public static int combineHash(List list, int i, int i2) {
    return (list.hashCode() + i) * i2;
  }
}
