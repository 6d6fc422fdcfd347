/*
 * Binds server-described newsfeed components onto item views that are already inflated.
 * addComponentContent branches on the component's type string and either fills a field directly or
 * hands off to a View extension helper for footers, event headers, join buttons and polls. Most
 * helpers read per-item state from component.moduleInteractorHashMap under the keys "event",
 * "poll", "likes" and "author", and cast it to a concrete interactor when they need more than
 * getItemModuleData. Click listeners are attached with clickWithDebounce and forward to separate
 * closure classes, which receive this manager; showVoteAnswers, updateJoinText and updateLikeV1
 * are internal, not private. Helpers that fill repeated content first reset visibility, child
 * views or earlier LiveData observers, so a view bound before shows nothing left over.
 */
package io.drasalio.app.mvvm.newsfeed.viewitems

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.percentlayout.widget.PercentRelativeLayout
import com.google.android.material.button.MaterialButton
import com.makeramen.roundedimageview.RoundedImageView
import io.drasalio.app.controller.BaseFragment
import io.drasalio.app.model.model.event.helpers.EventUser
import io.drasalio.app.model.utilities.CalendarUtils
import io.drasalio.app.model.utilities.GlideRequest
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.app.mvvm.newsfeed.jsonmodels.Answer
import io.drasalio.app.mvvm.newsfeed.jsonmodels.EventParticipant
import io.drasalio.app.mvvm.newsfeed.modules.EventInteractorImpl
import io.drasalio.app.mvvm.newsfeed.modules.LikesInteractorImpl
import io.drasalio.app.mvvm.newsfeed.modules.PollInteractorImpl
import io.drasalio.app.mvvm.newsfeed.view.ViewModelFragment
import io.drasalio.app.mvvm.newsfeed.viewmodel.NewsfeedViewModel
import io.drasalio.core.extensions.goneUnless
import io.drasalio.core.extensions.goneWhen
import io.drasalio.core.extensions.visible
import io.drasalio.drasalio2.R
import java.util.Locale

/**
 * Has no fields, so one instance can bind any number of views; all per-item state comes from the
 * component and its interactors.
 */
class NewsfeedContentManager {

    /**
     * A null view returns at once, and a type string that matches no branch leaves the view
     * untouched. Several branches force-unwrap data fields (datetime, from, to), so a component
     * missing one of them throws a NullPointerException.
     */
    fun addComponentContent(
        component: ComponentViewItem,
        view: View?,
        glideRequest: GlideRequest<*>,
        fragment: BaseFragment
    ) {
        if (view == null) return
        when (component.type) {
            "composite/footer:v1" -> {
                // The footer needs both a "likes" interactor (cast to LikesInteractorImpl in
                // updateLikeV1) and an "author" entry with a non-null author; if either is
                // missing, binding throws partway through the footer.
                view.handleLikeInteractions(component, fragment)
                view.updateLikeV1(component)
                view.handleAuthorInteractions(component, glideRequest, fragment)
                view.handleCommentsInteractions(component, fragment)
                view.handleDateXTimeAgo(component)
            }
            "image/header:v1" -> view.handleImageHeader(component, glideRequest)
            "text/text:v1" -> view.findViewById<TextView>(R.id.template_text).text = component.data.text
            "event/header_with_participants:v1" -> view.handleHeaderParticipantsV1(
                component,
                glideRequest,
                fragment
            )
            "event/join_button:v1" -> view.handleJoinV1(component, fragment)
            "poll/poll:v1" -> view.handlePollInteractions(component, fragment)
            "text/header:v1" -> {
                // Post type label and title are set together; a null value clears the TextView.
                view.findViewById<TextView>(R.id.template_text_type).text = component.data.postType
                view.findViewById<TextView>(R.id.template_title).text = component.data.title
            }
            "datetime/datetime:v1" -> view.findViewById<TextView>(R.id.template_daterange).text =
                android.text.format.DateFormat.getDateFormat(fragment.requireContext()).format(component.data.datetime!!)
            "datetime/daterange:v1" -> view.handleDateRangeV1(component, fragment)
            "price/price:v1" -> {
                // The price line is hidden when there is no price object, so recycled views do not
                // keep an earlier price visible.
                view.findViewById<TextView>(R.id.price_text_view).text = component.data.price?.formatted
                view.findViewById<TextView>(R.id.price_text_view).goneUnless(component.data.price != null)
            }
            "text/address:v1" -> view.findViewById<TextView>(R.id.template_address).text = component.data.address
        }
    }

    /**
     * Loads the header image, then shows one avatar slot for each of the first five participants
     * and the "more" block for any beyond that. The participant list comes from the "event"
     * interactor and may be null, in which case every slot stays hidden.
     */
    private fun View.handleHeaderParticipantsV1(
        component: ComponentViewItem,
        glideRequest: GlideRequest<*>,
        fragment: BaseFragment
    ) {
        glideRequest.load(component.data.url).into(findViewById<ImageView>(R.id.template_iv))

        // PARTICIPANTS
        val participants =
            component.moduleInteractorHashMap?.get("event")
                ?.getItemModuleData()?.event?.participants

        //clear old data
        findViewById<CardView>(R.id.participant_view_1).visibility = View.GONE
        // All five slots and the overflow block are hidden before filling, because
        // fillParticipantByIndex only ever makes views visible.
        findViewById<CardView>(R.id.participant_view_2).visibility = View.GONE
        findViewById<CardView>(R.id.participant_view_3).visibility = View.GONE
        findViewById<CardView>(R.id.participant_view_4).visibility = View.GONE
        findViewById<CardView>(R.id.participant_view_5).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.participant_view_more).visibility = View.GONE

        // Example: with 7 participants, indexes 0–4 fill slots 1–5, and indexes 5 and 6 both just
        // make the same "more" block visible.
        participants?.forEachIndexed { index, participant ->
            fillParticipantByIndex(index, participant, this, glideRequest)
        }
        // The list is captured when the view is bound; on click it is converted to EventUser
        // objects. With a null list the bundle holds an empty list and a null participantsCount.
        findViewById<FrameLayout>(R.id.participants_block).clickWithDebounce {
            val participantsFragmentBundle = bundleOf(
                "participants" to participants.mapParticipants(),
                "participantsCount" to participants?.size
            )
            fragment.findNavController()?.navigate(
                R.id.participantsFragment,
                participantsFragmentBundle,
                fragment.navOptions
            )
        }
    }

    /**
     * Attaches the join click handler, then draws the button's current joined or not-joined state
     * through updateJoinText.
     */
    private fun View.handleJoinV1(component: ComponentViewItem, fragment: BaseFragment) {
        findViewById<MaterialButton>(R.id.button_join).clickWithDebounce {
            NewsfeedContentManagerHandleJoinV1Closure(component, fragment, this, this@NewsfeedContentManager)(it)
        }
        updateJoinText(this, component)
    }

    /**
     * The recurrence pattern comes from the "event" interactor and may be null; the from and to
     * dates are required and throw if absent.
     */
    private fun View.handleDateRangeV1(component: ComponentViewItem, fragment: BaseFragment) {
        val interactor = component.moduleInteractorHashMap?.get("event")

        findViewById<TextView>(R.id.template_daterange).text = CalendarUtils.getFormattedDateOfEvent(
            fragment.requireContext(),
            interactor?.getItemModuleData()?.event?.occurrenceRule?.recurrencePattern,
            component.data.from!!,
            component.data.to!!
        )
    }

    /**
     * Uses minute resolution, so a time 90 minutes before now reads as one hour ago and seconds
     * never appear.
     */
    private fun View.handleDateXTimeAgo(component: ComponentViewItem) {
        val timeAgo = DateUtils.getRelativeTimeSpanString(
            component.data.time.time,
            System.currentTimeMillis(),
            DateUtils.MINUTE_IN_MILLIS
        )
        findViewById<TextView>(R.id.dateTextView).text = timeAgo
    }

    /**
     * When the URL is null nothing is loaded, and the ImageView keeps whatever image it held
     * before.
     */
    private fun View.handleImageHeader(
        component: ComponentViewItem,
        glideRequest: GlideRequest<*>
    ) = component.data.url?.let {
        glideRequest.load(component.data.url).into(findViewById<ImageView>(R.id.template_iv))
    }

    /**
     * Only attaches the listener; the icon and count are drawn by updateLikeV1, which the footer
     * branch calls right after.
     */
    private fun View.handleLikeInteractions(component: ComponentViewItem, fragment: BaseFragment) {
        findViewById<ImageView>(R.id.likeIconView).clickWithDebounce {
            NewsfeedContentManagerHandleLikeInteractionsClosure(component, fragment, this, this@NewsfeedContentManager)(it)
        }
    }

    /**
     * The "poll" entry must exist and be a PollInteractorImpl, and canVote, displayAnswers,
     * hasEnded, endDate and totalVotes must all be non-null, or binding throws.
     */
    private fun View.handlePollInteractions(
        component: ComponentViewItem,
        fragment: BaseFragment
    ) {
        val pollInteractor =
            component.moduleInteractorHashMap?.get("poll") as PollInteractorImpl
        // canVote is checked first, so a poll that allows voting gets buttons even if
        // displayAnswers is also true. If neither flag is set, layout_answers is not rebuilt here.
        when {
            (pollInteractor.canVote!!) -> {
                showVoteButtons(fragment, this, pollInteractor.getItemModuleData()?.answers, pollInteractor)
            }
            pollInteractor.displayAnswers!! -> {
                showVoteAnswers(
                    fragment,
                    this,
                    pollInteractor.getItemModuleData()?.answers,
                    pollInteractor
                )
            }
        }

        // The hidden-results container and the answers list are mutually exclusive: exactly one is
        // visible, chosen by displayAnswers.
        findViewById<LinearLayout>(R.id.container_poll_hidden).goneWhen(pollInteractor.displayAnswers!!)
        findViewById<LinearLayout>(R.id.layout_answers).goneUnless(pollInteractor.displayAnswers!!)

        // For a running poll, an end date falling today is shown as a time in the device's time
        // format, and any other day as a date; an ended poll shows a fixed label instead.
        if (!pollInteractor.hasEnded!!) {
            val formattedDate =
                if (DateUtils.isToday(pollInteractor.getItemModuleData()?.endDate?.time!!)) {
                    android.text.format.DateFormat.getTimeFormat(fragment.requireContext())
                        .format(pollInteractor.getItemModuleData()?.endDate!!)
                } else {
                    android.text.format.DateFormat.getDateFormat(fragment.requireContext())
                        .format(pollInteractor.getItemModuleData()?.endDate!!)
                }
            findViewById<TextView>(R.id.label_end_date).text =
                fragment.requireContext().getString(R.string.label_poll_ends_at) + " " + formattedDate
        } else {
            findViewById<TextView>(R.id.label_end_date).setText(R.string.label_poll_ended)
        }

        // The total uses a plurals resource, so the wording follows the count's quantity rules for
        // the current locale.
        findViewById<TextView>(R.id.label_total_votes).text =
            getFormatedTotalVotes(fragment, pollInteractor.getItemModuleData()?.totalVotes!!)
    }

    /**
     * Keeps the comment count live. Each bind creates a new MutableLiveData and stores it as the
     * view's tag under the commentCountView id. Before that, observers on the tag left by an
     * earlier bind are removed, so a reused view is not updated by an earlier item's count.
     */
    private fun View.handleCommentsInteractions(
        component: ComponentViewItem,
        fragment: BaseFragment
    ) {
        val fragmentContentStub: View = this
        val comments = MutableLiveData<String>()
        (fragmentContentStub.getTag(R.id.commentCountView) as? MutableLiveData<*>)
            ?.removeObservers(fragmentContentStub.context as LifecycleOwner)
        fragmentContentStub.setTag(R.id.commentCountView, comments)
        (fragment as ViewModelFragment).apply {
            getViewModel<NewsfeedViewModel>().getFirebaseComments(
                component.itemId,
                comments,
                fragment
            )
        }
        // The count arrives as a String and is parsed with toInt, so a non-numeric value throws a
        // NumberFormatException inside the observer.
        comments.observe(fragmentContentStub.context as LifecycleOwner) {
            findViewById<TextView>(R.id.commentCountView).text = String.format("%d", it.toInt())
        }
        findViewById<ImageView>(R.id.commentIconView).clickWithDebounce {
            NewsfeedContentManagerHandleCommentsInteractionsClosure2(fragment, component)(it)
        }
    }

    /**
     * The author is required (force-unwrapped), and so is hasBadge; a missing image leaves the
     * previous picture in authorImageView.
     */
    private fun View.handleAuthorInteractions(
        component: ComponentViewItem,
        glideRequest: GlideRequest<*>,
        fragment: BaseFragment
    ) {
        val author = (component.moduleInteractorHashMap?.get(
            "author"
        )?.getItemModuleData()?.author)!! // Not null

        findViewById<TextView>(R.id.authorNameTextView).text = author.name
        author.image?.let { glideRequest.load(it).into(findViewById<ImageView>(R.id.authorImageView)) }
        findViewById<ImageView>(R.id.badgeImageView).goneUnless(author.hasBadge!!)
        findViewById<LinearLayout>(R.id.authorContainer).clickWithDebounce {
            NewsfeedContentManagerHandleAuthorInteractionsClosure(author, fragment, this, component)(it)
        }
    }

    /**************************   SIMPLE FUNCTIONS ************************************************/

    private fun getFormatedTotalVotes(fragment: BaseFragment, totalVotes: Int) = fragment
        .requireContext().resources
        .getQuantityString(R.plurals.label_vote_count, totalVotes, totalVotes)

    /**
     * Index 0–4 selects one of five fixed avatar slots and makes it visible. It loads the
     * participant image or, if the image is null, sets the placeholder avatar. Any higher index
     * only shows the "more" block. The first slot looks its avatar up as a plain ImageView, the
     * others as RoundedImageView.
     */
    private fun fillParticipantByIndex(
        index: Int,
        participant: EventParticipant,
        fragmentContentStub: View,
        glideRequest: GlideRequest<*>
    ) {
        when (index) {
            0 -> {
                fragmentContentStub.findViewById<CardView>(R.id.participant_view_1).visible()
                if (participant.image != null) {
                    glideRequest.load(participant.image)
                        .into(fragmentContentStub.findViewById<CardView>(R.id.participant_view_1)
                            .findViewById<ImageView>(R.id.user_avatar_1))
                } else {
                    fragmentContentStub.findViewById<CardView>(R.id.participant_view_1)
                        .findViewById<ImageView>(R.id.user_avatar_1)
                        .setImageResource(R.drawable.placeholder_avatar)
                }
            }
            1 -> {
                fragmentContentStub.findViewById<CardView>(R.id.participant_view_2).visible()
                if (participant.image != null) {
                    glideRequest.load(participant.image)
                        .into(fragmentContentStub.findViewById<CardView>(R.id.participant_view_2)
                            .findViewById<RoundedImageView>(R.id.user_avatar_2))
                } else {
                    fragmentContentStub.findViewById<CardView>(R.id.participant_view_2)
                        .findViewById<RoundedImageView>(R.id.user_avatar_2)
                        .setImageResource(R.drawable.placeholder_avatar)
                }
            }
            2 -> {
                fragmentContentStub.findViewById<CardView>(R.id.participant_view_3).visible()
                if (participant.image != null) {
                    glideRequest.load(participant.image)
                        .into(fragmentContentStub.findViewById<CardView>(R.id.participant_view_3)
                            .findViewById<RoundedImageView>(R.id.user_avatar_3))
                } else {
                    fragmentContentStub.findViewById<CardView>(R.id.participant_view_3)
                        .findViewById<RoundedImageView>(R.id.user_avatar_3)
                        .setImageResource(R.drawable.placeholder_avatar)
                }
            }
            3 -> {
                fragmentContentStub.findViewById<CardView>(R.id.participant_view_4).visible()
                if (participant.image != null) {
                    glideRequest.load(participant.image)
                        .into(fragmentContentStub.findViewById<CardView>(R.id.participant_view_4)
                            .findViewById<RoundedImageView>(R.id.user_avatar_4))
                } else {
                    fragmentContentStub.findViewById<CardView>(R.id.participant_view_4)
                        .findViewById<RoundedImageView>(R.id.user_avatar_4)
                        .setImageResource(R.drawable.placeholder_avatar)
                }
            }
            4 -> {
                fragmentContentStub.findViewById<CardView>(R.id.participant_view_5).visible()
                if (participant.image != null) {
                    glideRequest.load(participant.image)
                        .into(fragmentContentStub.findViewById<CardView>(R.id.participant_view_5)
                            .findViewById<RoundedImageView>(R.id.user_avatar_5))
                } else {
                    fragmentContentStub.findViewById<CardView>(R.id.participant_view_5)
                        .findViewById<RoundedImageView>(R.id.user_avatar_5)
                        .setImageResource(R.drawable.placeholder_avatar)
                }
            }
            else -> {
                fragmentContentStub.findViewById<RelativeLayout>(R.id.participant_view_more).visible()
            }
        }
    }

    /**
     * A null list gives an empty result. Every participant must have an id, or this throws; a
     * missing name becomes an empty string, and type and isSuperadmin are fixed.
     */
    private fun List<EventParticipant>?.mapParticipants(): List<EventUser> {
        val result = mutableListOf<EventUser>()
        this?.forEach {
            result.add(
                EventUser(
                    id = it.id!!,
                    type = "user",
                    name = it.name ?: "",
                    isSuperadmin = false,
                    avatar = it.image
                )
            )
        }
        return result
    }

    /**************************   UI UPDATES ************************************************/

    private fun showVoteButtons(
        fragment: BaseFragment,
        view: View,
        answers: List<Answer>?,
        pollInteractor: PollInteractorImpl
    ) {
        // Existing children are removed first, so binding the same view twice does not duplicate
        // answer buttons.
        view.findViewById<LinearLayout>(R.id.layout_answers).removeAllViews()

        // Each answer gets its own inflated button layout, appended in list order.
        answers?.forEach { answer ->
            val answerLayout =
                LayoutInflater.from(view.context).inflate(R.layout.view_poll_button, null)
            val btn = answerLayout.findViewById<Button>(R.id.poll_button)
            btn.text = answer.answer
            // The click closure receives the whole answer list, the interactor and the view, so it
            // has what it needs to redraw this poll after a vote.
            btn.clickWithDebounce {
                NewsfeedContentManagerShowVoteButtonsClosure1x1(
                    answer,
                    fragment,
                    pollInteractor,
                    view,
                    this@NewsfeedContentManager,
                    answers
                )(it)
            }
            view.findViewById<LinearLayout>(R.id.layout_answers).addView(answerLayout)
        }
    }

    /**
     * Rebuilds the results list. When justVoted is true, it also adds one to the module's
     * totalVotes and to the votesCount of the answer whose id matches userAnswerId. It writes
     * these changes into the shared model objects, so later binds show the new counts. Calling it
     * with justVoted again for the same vote adds one more each time.
     */
    internal fun showVoteAnswers(
        fragment: BaseFragment,
        view: View,
        answers: List<Answer>?,
        pollInteractor: PollInteractorImpl,
        justVoted: Boolean = false
    ) {
        view.findViewById<LinearLayout>(R.id.layout_answers).removeAllViews()
        // The total is updated before the loop, so every percentage below is computed against the
        // new total. Example: 11 votes with the user's answer at 2 become 12 and 3 after voting.
        pollInteractor.getItemModuleData()?.totalVotes =
            if (justVoted) pollInteractor.getItemModuleData()?.totalVotes!! + 1
            else pollInteractor.getItemModuleData()?.totalVotes
        val totalVotes = pollInteractor.getItemModuleData()?.totalVotes
        answers?.forEach { answer ->
            val answerLayout =
                LayoutInflater.from(view.context).inflate(R.layout.view_poll_answer, null)
            // The user's chosen answer is marked with a check mark appended to its text.
            answerLayout.findViewById<TextView>(R.id.label_title).text =
                answer.answer + if (pollInteractor.userAnswerId == answer.id) " \u2713\ufe0e" else ""
            // The answer's count is raised before its percentage is computed, so the user's own
            // vote appears in both the label and the bar.
            if (justVoted) {
                answer.votesCount =
                    if (pollInteractor.userAnswerId == answer.id) answer.votesCount!! + 1
                    else answer.votesCount
            }
            // Example: 3 votes of 12 total gives 25.0, shown as "25%". With a total of zero the
            // percentage is 0.
            answerLayout.findViewById<TextView>(R.id.label_percentage).text = String.format(
                Locale.getDefault(), "%.0f%%",
                calculatePercentage(answer.votesCount!!, totalVotes!!)
            )
            // The bar view must sit in a PercentRelativeLayout for this cast to hold.
            val layenParams =
                answerLayout.findViewById<View>(R.id.view_percentage).layoutParams as PercentRelativeLayout.LayoutParams
            // Width is a fraction of the parent: 25% becomes 0.25. requestLayout below makes the
            // new width take effect.
            layenParams.percentLayoutInfo.widthPercent =
                calculatePercentage(answer.votesCount!!, totalVotes)!! / 100f
            answerLayout.findViewById<View>(R.id.view_percentage).requestLayout()
            view.findViewById<LinearLayout>(R.id.layout_answers).addView(answerLayout)
        }
        // Shows the total after any justVoted increment, matching the percentages above.
        view.findViewById<TextView>(R.id.label_total_votes).text = getFormatedTotalVotes(
            fragment,
            totalVotes!!
        )
    }

    /**
     * A zero total returns 0 rather than dividing. The return type is nullable, but this
     * expression never produces null.
     */
    private fun calculatePercentage(votesCount: Int, totalVotes: Int): Float? =
        if (totalVotes == 0) 0f else votesCount.toFloat() / totalVotes * 100f

    /**
     * The "event" interactor must be an EventInteractorImpl. A joined user sees textJoined in the
     * primary style, and the button stays enabled. Otherwise the button shows textJoin in the
     * outlined style and is enabled only while the event has not ended.
     */
    internal fun updateJoinText(view: View, component: ComponentViewItem) = view.run {
        val interactor = component.moduleInteractorHashMap?.get("event") as EventInteractorImpl

        if (interactor.hasJoined) {
            findViewById<MaterialButton>(R.id.button_join).text = component.data.textJoined
            Utilities.applyPrimaryButtonStyle(findViewById<MaterialButton>(R.id.button_join))
            findViewById<MaterialButton>(R.id.button_join).isEnabled = true
        } else {
            findViewById<MaterialButton>(R.id.button_join).text = component.data.textJoin
            Utilities.applyOutlinedButtonStyle(findViewById<MaterialButton>(R.id.button_join))
            findViewById<MaterialButton>(R.id.button_join).isEnabled = !interactor.isEnded
        }
    }

    /**
     * The count comes from the "likes" interactor's content for this item id. If there is no
     * value, String.format prints "null". The heart icon switches between its filled and plain
     * drawables according to isLiked.
     */
    internal fun View.updateLikeV1(component: ComponentViewItem) {
        val likesState =
            (component.moduleInteractorHashMap?.get("likes") as LikesInteractorImpl)
        findViewById<TextView>(R.id.likeCountView).text =
            String.format("%d", likesState.getContent(component.itemId)?.value?.toInt())

        if (likesState.isLiked) {
            findViewById<ImageView>(R.id.likeIconView).setImageResource(R.drawable.heart_hover)
        } else {
            findViewById<ImageView>(R.id.likeIconView).setImageResource(R.drawable.heart)
        }
    }
}
