package com.belretec.messenger.chat;

/**
 * Base class representing possible outcomes.
 */
public abstract class Outcome implements FormValidity {
}
