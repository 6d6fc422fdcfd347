package com.belretec.messenger.chat;

/**
 * Interface with no methods; implementing it adds no behavior.
 */
public interface FormRuleSet {
}
