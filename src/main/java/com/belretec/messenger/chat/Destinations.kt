package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// The screen destinations without arguments that FragmentNavigator switches on (the tree lacks
// them; written from FragmentNavigator and the screens that navigate to them).

/** The messenger's home (FrontpageFragment), HostFragment's first screen. */
@Parcelize
object FrontpageDestination : ParcelableState()

/** OverviewFragment2. */
@Parcelize
object CloseChatDestination : ParcelableState()

/** The contact form (ContactUsFormFragment). */
@Parcelize
object ContactUsDestination : ParcelableState()

/** OverviewFragment. */
@Parcelize
object ActiveState : ParcelableState()

/** The knowledge base's search (KnowledgeBaseSearchFragment); SearchEventCreator reads it back. */
object SearchArticleFragmentManager : ParcelableState() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents() = 0

    @JvmField
    val CREATOR: Parcelable.Creator<SearchArticleFragmentManager> = SearchEventCreator()
}

/** The knowledge base's article list. */
@Parcelize
object ContentListDestination : ParcelableState()

/** Ending the open conversation (EndConversationFragment). */
@Parcelize
object EndConversationDestination : ParcelableState()
