/*
 * Rerenders the fragment's file helper with its navigator on every emitted pair, ignoring the
 * pair's value.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

class FormFlowCollector(val holder: ContactUsFormFragment) : FlowCollector<Pair<*, *>> {

    override suspend fun emit(value: Pair<*, *>) {
        holder.fileHelper!!.render(holder.navigator!!, false)
    }
}
