/*
 * View model subtype of BaseViewModel2 that adds no members of its own.
 */
package com.belretec.messenger.chat;

public final class SearchFeature extends BaseViewModel2 {}
