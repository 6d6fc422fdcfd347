/*
 * Two helpers that call one function on each vararg target, in argument order.
 */
package io.drasalio.core.utils

/**
 * 对每个目标以接收者形式执行func
 */
fun <T> applyForEach(func: T.() -> Unit, vararg targets: T) {
    // With no targets, func never runs.
    for (target in targets) {
        target.func()
    }
}

/**
 * 对每个目标以参数形式执行func
 */
fun <T> runForEach(func: (T) -> Unit, vararg targets: T) {
    for (item in targets) {
        func(item)
    }
}
