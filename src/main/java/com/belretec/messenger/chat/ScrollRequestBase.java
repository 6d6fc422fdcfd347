/*
 * Declares the abstract base that the forced and smooth scroll request singletons extend.
 */
package com.belretec.messenger.chat;

public abstract class ScrollRequestBase {
}
