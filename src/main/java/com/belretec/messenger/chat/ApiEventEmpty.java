/*
 * Field-less ResponseState subtype shared through one static instance.
 */
package com.belretec.messenger.chat;

public final class ApiEventEmpty extends ResponseState {
    public static final ApiEventEmpty instance = new ApiEventEmpty();
}
