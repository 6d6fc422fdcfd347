package com.belretec.messenger.chat;

/**
 * Base class representing possible statuses.
 */
public abstract class Status {
}
