/*
 * Empty abstract base implementing FormValidity; IdleStatus, PendingStatus and ReadyStatus extend
 * it.
 */
package com.belretec.messenger.chat;

public abstract class BaseStatus implements FormValidity {
}
