package com.belretec.messenger.chat;

/**
 * Base class representing possible screen states.
 */
public abstract class ScreenState extends BaseEntity2 {
}
