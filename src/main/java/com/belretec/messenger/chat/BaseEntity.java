/*
 * Empty abstract base that implements FormValidity; EmptyCatalog extends it.
 */
package com.belretec.messenger.chat;

public abstract class BaseEntity implements FormValidity {
}
