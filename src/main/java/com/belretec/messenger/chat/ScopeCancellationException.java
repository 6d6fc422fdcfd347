/*
 * Unchecked cancellation exception type that has no extra members.
 */
package com.belretec.messenger.chat;

import java.util.concurrent.CancellationException;

public final class ScopeCancellationException extends CancellationException {}
