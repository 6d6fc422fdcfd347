/*
 * Wraps a Koin bean definition in a single-instance factory, indexes that factory under its
 * primary type in the given module, and returns it.
 */
package com.belretec.messenger.chat;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;

public abstract class KoinFactories {
    public static SingleInstanceFactory registerSingle(BeanDefinition beanDefinition, org.koin.core.module.Module module) {
        SingleInstanceFactory singleInstanceFactory = new SingleInstanceFactory(beanDefinition);
        module.indexPrimaryType(singleInstanceFactory);
        return singleInstanceFactory;
    }
}
