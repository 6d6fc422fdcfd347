// Stand-in for the Dixa messenger SDK's home screen, which the tree lacks: a plain screen that
// says what it stands in for (see com.belretec.messenger.DixaMessenger, the stand-in).
package com.belretec.messenger.ui.home

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class DixaMessengerHomeActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "Support messenger (stand-in: no Dixa service here)"
            setPadding(48, 48, 48, 48)
        })
    }
}
