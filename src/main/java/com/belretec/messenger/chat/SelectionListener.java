/*
 * Empty listener interface with no members, so implementers take on no methods.
 */
package com.belretec.messenger.chat;

public interface SelectionListener {}
