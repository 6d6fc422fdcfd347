package com.belretec.messenger.chat

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation4(val owner: FrontPageViewModel, completion: ContinuationImpl) : ContinuationImpl(completion){
    var state: FrontPageViewModel? = null
    var items: List<*>? = null
    var values: List<*>? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks a resumption so loadFrontPage continues at the saved label with the
        // fields held here.
        this.label = this.label or Int.MIN_VALUE
        return owner.loadFrontPage(this)
    }

}
