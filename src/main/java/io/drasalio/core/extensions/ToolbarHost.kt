/*
 * Links fragments and activities to the toolbar layer through a ToolbarHost cast and a
 * ToolbarHostManager backed by the activity.
 */
package io.drasalio.core.extensions

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import io.drasalio.core.toolbar.CustomAppBar
import io.drasalio.core.toolbar.ToolbarHost
import io.drasalio.core.toolbar.ToolbarHostManager

/**
 * The cast fails if the fragment has no activity or its activity does not implement ToolbarHost.
 */
val Fragment.hostToolbar: ToolbarHost
    get() = activity as ToolbarHost

fun AppCompatActivity.createToolbarHostManager(customAppBarId: Int): ToolbarHostManager =
    object : ToolbarHostManager() {

        private val activity: AppCompatActivity
            get() = this@createToolbarHostManager

        override fun getHostLifecycleOwner(): LifecycleOwner = activity

        // Looked up on each access, so it follows the activity's current layout.
        override val customAppBar: CustomAppBar get() = activity.findViewById(customAppBarId)

        override val supportActionBar: ActionBar? get() = activity.supportActionBar
    }
