package com.belretec.messenger.chat;

/**
 * Base type of a customer-satisfaction survey's answer state (what CustomerSatisfaction holds and
 * its row renders); no file declares it.
 */
public abstract class ApiEvent implements FormValidity {
}
