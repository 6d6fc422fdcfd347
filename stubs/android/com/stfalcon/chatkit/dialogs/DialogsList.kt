// Stand-in for ChatKit (com.github.stfalcon:chatkit): the list of conversations, a vertical RecyclerView.
package com.stfalcon.chatkit.dialogs

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.stfalcon.chatkit.commons.models.IDialog

class DialogsList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    fun <D : IDialog<*>> setAdapter(adapter: DialogsListAdapter<D>?, reverseLayout: Boolean) {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, reverseLayout)
        super.setAdapter(adapter)
    }
}
