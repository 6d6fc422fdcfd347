/*
 * Shows a post's comments newest first and lets the user add one. In onCreate, the building and
 * post IDs from the arguments select the Firestore comments collection. In onStart, a query
 * listener is attached to it, and each snapshot replaces the rows of the adapter built in
 * onViewCreated. A submitted comment is written to that same collection, so it appears only when
 * the listener delivers it back.
 */
package io.drasalio.app.controller.newsfeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.stfalcon.chatkit.messages.MessageInput
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.FirebaseUtils
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.goneUnless
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R
import kotlinx.android.synthetic.main.fragment_comments.*

/**
 * Mission: To show all the comments from a post
 */
class CommentsFragment : NoLogoFragment(), MessageInput.InputListener {
    private var mCommentsAdapter: CommentsRecyclerViewAdapter? = null
    private var canAddComment = true
    private lateinit var buildingID: String
    private lateinit var postID: String
    private lateinit var commentsCollection: CollectionReference

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must be set, because a missing bundle makes !! throw, while a missing key
        // gives an empty ID. commentsCollection is built here so it exists before onStart attaches
        // the listener.
        buildingID = arguments?.getString(ARG_BUILDING_ID, "")!!
        postID = arguments?.getString(ARG_POST_ID, "")!!
        // Defaults to true, so only an explicit false hides the input.
        canAddComment = arguments?.getBoolean(ARG_ADD_COMMENTS, true)!!
        setupFirebase()
    }

    override fun onResume() {
        super.onResume()

        Analytics.startTracking(AnalyticsScreen.COMMENTS, AnalyticsData().postId(postID))
        hostToolbar.configuration =
            AppBarConfiguration(getString(R.string.title_comments))
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.COMMENTS)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_comments, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        input.setInputListener(this)
        setupInput()
        list_comments.layoutManager = LinearLayoutManager(view.context)
        // The adapter starts empty; its rows come from the listener attached in onStart, which
        // runs after this.
        mCommentsAdapter = CommentsRecyclerViewAdapter(this, emptyList(), findNavController(), navOptions)
        list_comments.adapter = mCommentsAdapter
    }

    override fun onDestroyView() {
        // Detaching the adapter releases the author listeners of its rows.
        list_comments.adapter = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // A listener is attached again on every start, and setupCommentsListener hands its
        // registration to autoReleaseOnStop.
        setupCommentsListener()
    }

    private fun setupFirebase() {
        /* FIREBASE */
        val firebaseFirestore = FirebaseFirestore.getInstance()

        // Comments collection of this post
        commentsCollection = FirebaseUtils.getCommentsCollection(firebaseFirestore, buildingID, postID)

    }

    private fun setupInput() {
        // Setup input to be gone/visible dynamically
        input?.goneUnless(canAddComment)
    }

    private fun setupCommentsListener() {
        // Listen for comments changes
        autoReleaseOnStop(commentsCollection.orderBy("createdAt", Query.Direction.DESCENDING)
            .addSnapshotListener { snapshot, e ->
                if (snapshot == null) {
                    // On error the snapshot is null, and the rows already shown are kept.
                    e?.printStackTrace()
                    return@addSnapshotListener
                }

                // Every snapshot replaces the whole list in query order, newest createdAt first. A
                // document with no data becomes an empty map, which the adapter shows with no
                // text, date or author.
                mCommentsAdapter?.mValues = snapshot.documents.map { document ->
                    return@map document.data ?: emptyMap<String, Any>()
                }
                mCommentsAdapter?.notifyDataSetChanged()
            })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes any items already in the menu, so this screen shows none.
        menu.clear()
    }

    /**
     * On submit from the MessageInput on the fragment
     */
    override fun onSubmit(input: CharSequence?): Boolean {
        // Validate that the input isn't null or blank
        if (input == null || input.isBlank()) {
            // Returning false leaves the typed text in MessageInput; returning true lets it clear
            // the field.
            return false
        }

        // Make post to comments collection
        val map = mapOf<String, Any?>(
            "createdAt" to FieldValue.serverTimestamp(),
            "authorId" to User.current?.id,
            "text" to input.toString()
        )
        // The write is not awaited. Until the server fills in createdAt, the adapter gets no
        // Timestamp and shows no date. With no current user, authorId is null and the comment is
        // shown without an author.
        commentsCollection.add(map)

        return true
    }

    companion object {
        const val ARG_ADD_COMMENTS = "canAddComent"
        const val ARG_BUILDING_ID = "buildingID"
        const val ARG_POST_ID = "postID"
    }
}
