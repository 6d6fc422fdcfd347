// Stand-in for androidx.paging:paging-compose (itemKey, itemContentType), which no registry here
// serves.
package androidx.paging.compose

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Keys of a lazy list: the given key of each loaded item; a placeholder is keyed by its position. */
fun <T : Any> LazyPagingItems<T>.itemKey(key: ((item: @JvmSuppressWildcards T) -> Any)? = null): (index: Int) -> Any =
    { index ->
        val item = if (key == null) null else peek(index)
        if (item == null) PagingPlaceholderKey(index) else key!!(item)
    }

/** Content types of a lazy list: the given type of each loaded item; placeholders share one. */
fun <T : Any> LazyPagingItems<T>.itemContentType(
    contentType: ((item: @JvmSuppressWildcards T) -> Any?)? = null,
): (index: Int) -> Any? = { index ->
    if (contentType == null) {
        null
    } else {
        val item = peek(index)
        if (item == null) PagingPlaceholderContentType else contentType(item)
    }
}

@Parcelize
private data class PagingPlaceholderKey(private val index: Int) : Parcelable

private object PagingPlaceholderContentType
