/*
 * Empty abstract base class with no fields or methods of its own.
 */
package com.belretec.messenger.chat;

public abstract class BaseRequest {}
