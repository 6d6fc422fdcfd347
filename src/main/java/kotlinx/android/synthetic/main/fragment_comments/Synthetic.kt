// The view properties that the Kotlin Android Extensions plugin (kotlin-android-extensions,
// removed in Kotlin 1.8) generated for layout/fragment_comments: each finds its view by id.
package kotlinx.android.synthetic.main.fragment_comments

import io.drasalio.drasalio2.R

val androidx.fragment.app.Fragment.input: com.stfalcon.chatkit.messages.MessageInput
    get() = requireView().findViewById(R.id.input)

val androidx.fragment.app.Fragment.list_comments: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById(R.id.list_comments)
