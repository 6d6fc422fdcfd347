/*
 * Stateless FormSubmissionResult subtype exposing a shared instance as INSTANCE.
 */
package com.belretec.messenger.chat;

public final class NoneChannel extends FormSubmissionResult {

    public static final NoneChannel INSTANCE = new NoneChannel();
}
