package com.belretec.messenger.ui.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.belretec.messenger.R
import com.belretec.messenger.chat.FragmentNavigator2
import com.belretec.messenger.chat.HostFragment

/**
 * The messenger's full-screen home, which DixaMessenger.openMessenger starts and pushes name as
 * their target. The tree lacks it: written from its callers, it hosts HostFragment as
 * ConversationBottomSheetFragment does (dixa_home_activity, the conversation to open, if any,
 * under "conversationId").
 */
class DixaMessengerHomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dixa_home_activity)
        // A recreated activity gets its HostFragment back from the fragment manager.
        if (savedInstanceState == null) {
            val hostFragment = HostFragment()
            hostFragment.arguments = bundleOf("conversationId" to intent.getStringExtra("conversationId"))
            FragmentNavigator2.replaceFragment(supportFragmentManager, hostFragment, R.id.content, addToBackStack = false)
        }
    }
}
