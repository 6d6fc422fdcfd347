/*
 * Renders each comment map as a row with author name, avatar, text and relative date, and opens
 * the author's profile when the name is tapped. Text and date are read from the map at bind time.
 * Name and avatar come from a Firestore listener on the author's users document, one listener per
 * bound row. Each listener's registration is kept on its ViewHolder and in rowRegistrations. A row
 * removes its own listener when rebound or recycled, and detaching the adapter removes every
 * listener still open.
 */
package io.drasalio.app.controller.newsfeed

import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.core.extensions.viewIsUnusable
import io.drasalio.drasalio2.R

/**
 * Shows the comments of a post with their author, text and date.
 * Tapping an author's name opens the author's profile.
 */
class CommentsRecyclerViewAdapter(
    internal var fragment: Fragment,
    internal var mValues: List<Map<String, Any>>,
    val navController: NavController,
    val navOptions: NavOptions?
)
    : RecyclerView.Adapter<CommentsRecyclerViewAdapter.ViewHolder>() {
    /**
     * Registrations of all bound rows, released when the adapter leaves its RecyclerView.
     */
    private val rowRegistrations = mutableSetOf<ListenerRegistration>()

    /**
     * Inflate.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_comment, parent, false)
        return ViewHolder(view)
    }

    /**
     * Bind. We set the comment's author, text and date to the view.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val comment = mValues[position]

        // A comment without a string authorId is shown without an author.
        val authorId = comment["authorId"] as? String
        // Set name
        val textName = holder.itemView.findViewById<TextView>(R.id.text_name)
        // Cleared so that a reused row does not keep showing the previous comment's author until
        // this author's snapshot arrives.
        textName.text = ""

        // Set body
        val textBody = holder.itemView.findViewById<TextView>(R.id.text_body)
        textBody.text = comment["text"] as? String

        // Set date
        val textDate = holder.itemView.findViewById<TextView>(R.id.text_date)
        val timestamp: Timestamp? = (comment["createdAt"] as? Timestamp)
        textDate.text = timestamp?.let {
            // The date is relative to now at bind time, in minutes: a comment from 90 seconds ago
            // reads as 1 minute ago. It is not refreshed until the row is bound again.
            DateUtils.getRelativeTimeSpanString(it.toDate().time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
        }

        textName.clickWithDebounce {
            // A comment without an author has no profile to open.
            authorId ?: return@clickWithDebounce
            val activity = fragment.activity as? MainActivity
            // The dialog, if any, is dismissed in the callback whether or not the fetch succeeds.
            val progressDialog = activity?.showProgressDialog()

            // Go to user profile
            val author = authorId
            process(DrasalioApi.service.getUser(author), User::class.java) { user, error ->
                progressDialog?.dismiss()
                // A user that failed to load and one rejected by isDeniedProfileDisplay are
                // handled alike, with no navigation. When there is no error object, the generic
                // server error text is shown.
                if (user == null || Utilities.isDeniedProfileDisplay(user)) {
                    val errorDesc = error?.toString() ?: ""
                    Log.e("ERROR", errorDesc)
                    if (error != null)
                        Toast.makeText(activity!!, error.localizedMessage, Toast.LENGTH_SHORT).show()
                    else
                        Toast.makeText(activity!!, R.string.error_server_error, Toast.LENGTH_SHORT).show()
                    return@process
                }

                val bundle = bundleOf("userId" to user.id)
                // The fetched user's id is passed under the userId key.
                navController.navigate(R.id.action_commentsFragment_to_userProfileFragment, bundle, navOptions)
            }
        }

        // The old author's listener must be removed before a new one is added. Otherwise its late
        // snapshots would write that author's name and avatar into this reused row.
        holder.listenerRegistration?.let { it.remove(); rowRegistrations.remove(it) }
        holder.listenerRegistration = null
        if (authorId == null) {
            // Without an author no listener is added, so the row keeps the blank name set above.
            Utilities.setupAvatar(holder.mView, null, false)
            return
        }

        val firestoreDB = FirebaseFirestore.getInstance()

        // Listen for user updates
        holder.listenerRegistration = firestoreDB.collection("users").document(authorId)
            .addSnapshotListener { snapshot, error ->
                // Check if view is worth using
                if (viewIsUnusable(fragment)) return@addSnapshotListener

                val data = snapshot?.data

                // Nil user
                if (data == null) {
                    // A missing user document, or a null error snapshot, blanks the name and
                    // avatar.
                    textName.text = null
                    Utilities.setupAvatar(holder.mView, null, false)
                } else {

                    // Basic info
                    textName.text = data["name"] as? String

                    // Avatar
                    Utilities.setupAvatar(holder.mView, data["avatar"] as? String, false)
                }
            }
        // Tracked so that onDetachedFromRecyclerView can remove it even if the row is never
        // recycled.
        holder.listenerRegistration?.let { rowRegistrations.add(it) }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // The recycled row's own registration is removed here.
        holder.listenerRegistration?.let { it.remove(); rowRegistrations.remove(it) }
        holder.listenerRegistration = null
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Removes the listeners of rows that are still bound, which onViewRecycled never reached.
        rowRegistrations.forEach { it.remove() }
        rowRegistrations.clear()
    }

    /**
     * Count.
     */
    override fun getItemCount(): Int {
        return mValues.size
    }

    /**
     * The view holder.
     *
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        /**
         * Set for rows that have an author and null otherwise; cleared on rebind and recycle.
         */
        var listenerRegistration: ListenerRegistration? = null
    }

}
