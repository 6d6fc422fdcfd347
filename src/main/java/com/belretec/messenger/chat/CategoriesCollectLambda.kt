package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Coroutine block that follows the navigation targets, handling only the latest one.
fun categoriesCollectLambda(store: ArticleDetailsDialogFragment): suspend CoroutineScope.() -> Unit = {
    store.component.navigator.targets().collectLatest { target ->
        store.onNavigationTarget(target)
    }
}
