/*
 * Creates the binding for a received-file item view from that view.
 */
package com.belretec.messenger.chat

import android.view.View

public object ReceivedFileBinder : (View) -> DixaItemReceivedFileBinding {
    override fun invoke(view: View) = DixaItemReceivedFileBinding.bind(view)
}
