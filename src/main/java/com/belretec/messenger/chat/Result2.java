package com.belretec.messenger.chat;

/**
 * Base class representing possible results.
 */
public abstract class Result2 {
}
