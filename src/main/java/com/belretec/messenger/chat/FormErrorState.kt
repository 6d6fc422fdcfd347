package com.belretec.messenger.chat

/**
 * The form screen's state when its form cannot be loaded or sent for another reason than its fields
 * (no form configured, no connection): the error layout. Written from FormViewModel's load, which
 * sets it; no file declares it.
 */
class FormErrorState(val cause: Throwable? = null) : ScrollRequestBase()
