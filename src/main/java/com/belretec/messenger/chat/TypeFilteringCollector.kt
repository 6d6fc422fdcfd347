/*
 * Forwards only values whose runtime class is targetType or one of its subclasses, checked through
 * Kotlin reflection. A value that is not a BaseEntity2 throws at the cast.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf

class TypeFilteringCollector(
    private val delegate: FlowCollector<Any?>,
    private val targetType: KClass<*>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val entity = value as BaseEntity2
        if (entity::class == targetType || entity::class.isSubclassOf(targetType)) {
            delegate.emit(value)
        }
    }
}
