/*
 * Binds a poll to a view group that already holds the poll layout: it shows or hides the end date,
 * vote count, hidden notice and answer list, and fills the list with tappable vote buttons or
 * result rows with proportional bars. fillView is the entry point, and it stores the propagation
 * and just-voted flags that the setup methods and the vote callback read later. Tapping an answer
 * sends the vote asynchronously behind a progress dialog. On success, the local counts are updated
 * in place, the view is refilled with justVoted set, and the poll may be posted on the app bus.
 * Child views are looked up by id on every access.
 */
package io.drasalio.app.view

import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.percentlayout.widget.PercentRelativeLayout

import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.model.App
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.model.poll.Poll
import io.drasalio.app.model.model.poll.PollAnswer
import io.drasalio.app.model.utilities.Localization
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.core.extensions.goneWhen
import io.drasalio.drasalio2.R

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.Locale

class PollView(
    private val activity: BaseActivity,
    private val viewGroup: ViewGroup?,
    private val poll: Poll?) {

    /**
     * Set only by fillView; when true, answers and the end date stay visible right after voting,
     * even where the poll's own flags would hide them.
     */
    private var justVoted = false
    internal var shouldPropagate = false

    /**
     * Each access runs findViewById and asserts viewGroup is non-null, so these getters are only
     * safe to reach after fillView's null check.
     */
    private val answersContainer: LinearLayout
        get() = viewGroup!!.findViewById(R.id.v_poll_answers) as LinearLayout

    private val endDateLabel: TextView
        get() = viewGroup!!.findViewById(R.id.v_poll_end_date) as TextView

    private val totalVotesLabel: TextView
        get() = viewGroup!!.findViewById(R.id.v_poll_total_votes) as TextView

    private val pollHiddenContainer: View
        get() = viewGroup!!.findViewById(R.id.v_poll_hidden_container)

    fun fillView(shouldPropagate: Boolean, justVoted: Boolean) {
        // A null poll hides the whole group and returns before the flags are stored.
        if (poll == null) {
            viewGroup?.visibility = View.GONE
            return
        }

        viewGroup?.visibility = View.VISIBLE

        // this might happen
        if (viewGroup == null) {
            return
        }

        this.shouldPropagate = shouldPropagate
        this.justVoted = justVoted

        handleVisibilityOfViews(poll)

        setupEndDateLabel(poll)

        setupTotalVotesLabel(poll)

        setupAnswersContainer(poll)

    }

    private fun handleVisibilityOfViews(poll: Poll) {
        // Hidden for a non-public poll that has ended, or one voted on before this vote. With
        // isPublic=false, hasEnded=false, hasVoted=true and justVoted=true, the label stays shown.
        goneWhen(endDateLabel, !poll.isPublic && (poll.hasEnded || poll.hasVoted && !justVoted))

        // Must run after the previous line, because it reads the visibility just set there.
        goneWhen(totalVotesLabel, endDateLabel.visibility == View.GONE)

        // shouldDisplay takes priority; otherwise the hidden notice shows only for a non-public
        // poll that was not just voted on.
        when {
            poll.shouldDisplay -> pollHiddenContainer.visibility = View.GONE
            !poll.isPublic && !justVoted -> pollHiddenContainer.visibility = View.VISIBLE
            else -> pollHiddenContainer.visibility = View.GONE
        }
    }

    private fun setupEndDateLabel(poll: Poll) {

        // A poll without an end date throws here.
        val endDate = poll.endDate!!

        if (poll.hasEnded) {
            endDateLabel.setText(R.string.label_poll_ended)
        } else {
            // A poll ending today shows only the time and any other shows only the date, both in
            // the device's format.
            val dateString = if (DateUtils.isToday(endDate.time))
                DateFormat.getTimeFormat(activity).format(endDate)
            else
                DateFormat.getDateFormat(activity).format(endDate)

            val endDateText = activity.getString(R.string.label_poll_ends_at) + " " + dateString
            endDateLabel.text = endDateText
        }
    }

    private fun setupTotalVotesLabel(poll: Poll) {
        // totalVotes both selects the plural form and fills its placeholder.
        totalVotesLabel.text = activity.resources.getQuantityString(R.plurals.label_vote_count,
            poll.totalVotes,
            poll.totalVotes)
    }

    private fun setupAnswersContainer(poll: Poll) {

        // Cleared first so that repeated fills, such as the redraw after a vote, do not duplicate
        // rows.
        answersContainer.removeAllViews()

        if (!poll.shouldDisplay && !justVoted) {
            answersContainer.visibility = View.GONE
            return
        }

        answersContainer.visibility = View.VISIBLE
        inflateButtonsForAnswers(poll)
    }

    private fun inflateButtonsForAnswers(poll: Poll) {
        // inflate buttons
        for (answer in poll.answers) {
            // Throws if no localized text is found for the answer.
            val answerText = Localization.getString(answer.answer)!!

            // inflate correct layout button (to show answers with results, or answers to be voted)
            if (poll.canVote) {
                val button = makeVotableButton(activity, answersContainer, answerText)
                // Each button's lambda captures its own answer, and the debounce limits repeated
                // taps.
                button.clickWithDebounce { castVote(activity, answer, poll) }
                answersContainer.addView(button)
            } else {
                val resultView = makeVotedButton(activity, poll, answersContainer, answerText, answer)
                answersContainer.addView(resultView)
            }
        }
    }

    private fun makeVotableButton(activity: BaseActivity, pollLayout: LinearLayout, title: String): Button {
        val button = LayoutInflater.from(activity).inflate(R.layout.view_poll_button, pollLayout, false) as Button
        button.text = title
        return button
    }

    private fun makeVotedButton(activity: BaseActivity, poll: Poll, pollLayout: LinearLayout, title: String, answer: PollAnswer): View {
        // A fraction from 0 to 1, used as widthPercent. With 3 of 12 votes it is 0.25, giving a
        // 25% bar and the label "25%". Zero votes or a non-public poll gives 0, which also avoids
        // dividing by zero.
        val percentage = if (poll.totalVotes > 0 && poll.isPublic)
            1.0f * answer.votesCount / poll.totalVotes
        else
            0f

        val view = LayoutInflater.from(activity).inflate(R.layout.view_poll_answer, pollLayout, false)
        val v = view.findViewById<View>(R.id.v_poll_division)
        val params = v.layoutParams as PercentRelativeLayout.LayoutParams
        params.percentLayoutInfo.widthPercent = percentage
        // The percent width only takes effect after a new layout pass.
        v.requestLayout()
        (view.findViewById(R.id.v_poll_answer_name) as TextView).text = title + if (answer.votedFor) " \u2713\ufe0e" else ""
        (view.findViewById(R.id.v_poll_percentage) as TextView).text = String.format(Locale.getDefault(), "%.0f%%", percentage * 100)
        return view
    }

    private fun castVote(activity: BaseActivity, answer: PollAnswer, poll: Poll) {
        // Both callbacks dismiss this dialog before doing anything else.
        val wrapper = activity.showProgressDialog()

        DrasalioApi.service.pollVote(answer.id).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                wrapper.dismiss()

                // The counts are bumped locally instead of being refetched. An unsuccessful HTTP
                // status shows the same alert as a transport failure.
                if (response.isSuccessful) {
                    answer.votedFor = true
                    answer.votesCount = answer.votesCount + 1
                    poll.totalVotes = poll.totalVotes + 1
                    fillView(shouldPropagate, true)
                    // Uses the flag stored by the last fillView; the redraw above keeps it, so a
                    // view filled with propagation posts the updated poll.
                    propagateIfNeeded(shouldPropagate, poll)
                } else {
                    Utilities.displayAlert(activity, R.string.title_error, R.string.error_network_error)
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                wrapper.dismiss()
                Utilities.displayAlert(activity, R.string.title_error, R.string.error_network_error)
            }
        })
    }

    /**
     * The same poll instance is posted, so subscribers see the counts mutated above.
     */
    internal fun propagateIfNeeded(shouldPropagate: Boolean, poll: Poll) {
        if (shouldPropagate) {
            App.bus.post(poll)
        }
    }

}
