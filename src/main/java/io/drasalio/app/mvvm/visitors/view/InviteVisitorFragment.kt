/*
 * Collects one or more visitors (first name, last name, email), a start and end date-time and two
 * messages, then sends them as one invitation through the view model. Each visitor row adds its
 * three input fields at the same index of three parallel lists, so index i across the lists
 * describes one visitor. Picking a date-time is a chain: tapping a date field sets dialogClicked,
 * onDateSet updates the date part and opens a time picker, and onTimeSet updates the time and
 * resets dialogClicked. Both date-times live in LiveData whose observers rewrite the fields. The
 * send result arrives through a local LiveData whose observer shows an error snackbar or pops the
 * back stack.
 */
package io.drasalio.app.mvvm.visitors.view

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.InputType.TYPE_CLASS_TEXT
import android.text.InputType.TYPE_TEXT_FLAG_CAP_WORDS
import android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.SimpleCursorAdapter
import android.widget.TextView
import android.widget.TimePicker

import androidx.annotation.ColorInt
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText

import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.controller.building.PictureDialogFragment
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.app.mvvm.app.AppComponent
import io.drasalio.app.mvvm.newsfeed.view.ViewModelFragment
import io.drasalio.app.mvvm.visitors.jsonmodels.AddVisitorRequest
import io.drasalio.app.mvvm.visitors.jsonmodels.VisitItem
import io.drasalio.app.mvvm.visitors.jsonmodels.VisitorActionResponse
import io.drasalio.app.mvvm.visitors.viewmodel.VisitorsViewModel
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.gone
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.FragmentInviteVisitorBinding

import java.text.DateFormat
import java.util.Calendar

import kotlinx.android.synthetic.main.fragment_add_visitor_simple_item.view.*
import kotlinx.android.synthetic.main.fragment_add_visitor_tripple_item.view.*
import kotlinx.android.synthetic.main.fragment_invite_visitor.*

import org.threeten.bp.LocalDateTime

/**
 * Implements both picker listener interfaces so the fragment itself receives every picked date and
 * time; dialogClicked decides which date-time a callback updates.
 */
class InviteVisitorFragment : NoLogoFragment(), ViewModelFragment,
    DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Kept across view recreation: onCreateView inflates only while this is null, so returning to
     * the fragment reuses the same view tree, and the field references held in the visitor lists
     * stay attached to it.
     */
    var binding: FragmentInviteVisitorBinding? = null
    private lateinit var viewModel: VisitorsViewModel

    /**
     * Parallel to visitorsLastNames and visitorsEmails: submitVisitor reads all three at the same
     * index i, so a row must always be added to all three together.
     */
    var visitorsNames = arrayListOf<TextInputEditText>()
    private var visitorsLastNames = arrayListOf<TextInputEditText>()
    var visitorsEmails = arrayListOf<TextInputEditText>()

    /**
     * Defaults to the moment the fragment is created; the LiveData always holds a value, so the !!
     * reads in the picker callbacks and in submitVisitor do not hit null.
     */
    private val startDateTime: MutableLiveData<LocalDateTime> =
        MutableLiveData<LocalDateTime>().apply {
            value = LocalDateTime.now()
        }

    /**
     * Thirty minutes after creation, e.g. 10:00 gives 10:30, so the default pair already passes
     * the strict end-after-start check in submitVisitor.
     */
    private val endDateTime: MutableLiveData<LocalDateTime> =
        MutableLiveData<LocalDateTime>().apply {
            value = LocalDateTime.now().plusMinutes(30)
        }

    /**
     * One of the companion tags; onDateSet and onTimeSet change nothing while it is NONE.
     */
    private var dialogClicked = NONE

    /**
     * Built in onCreate with no cursor; it maps the "data1" column onto the standard text1 view of
     * each dialog item.
     */
    private var mAdapter: SimpleCursorAdapter? = null

    //region Date Picker
    private lateinit var datePickerDialog: DatePickerDialog
    /**
     * Reassigned every time a picker opens, so the lateinit fields must not be read before the
     * first tap on a date field.
     */
    private lateinit var timePickerDialog: TimePickerDialog
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val from = arrayOf("data1")
        val to = intArrayOf(android.R.id.text1)

        // Flags 0 with a null cursor, so nothing is shown until a cursor is supplied to the
        // adapter.
        mAdapter = SimpleCursorAdapter(
            requireContext(),
            android.R.layout.select_dialog_item,
            null,
            from,
            to, 0
        )
    }

    override fun onResume() {
        super.onResume()
        // Paired with endTracking in onPause, so tracking covers only the time the screen is
        // resumed.
        Analytics.startTracking(AnalyticsScreen.ADD_VISITORS)
        hostToolbar.configuration =
            AppBarConfiguration(getString(R.string.title_new_visitor))
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.ADD_VISITORS)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment through the app's factory; getViewModel before this point throws
        // because the lateinit field is still unset.
        viewModel = ViewModelProviders.of(
            this,
            AppComponent.getInstance().getViewModelFactory(this)
        )[VisitorsViewModel::class.java]
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> getViewModel(): T {
        // The caller chooses T; asking for a type other than VisitorsViewModel fails with a
        // ClassCastException where the result is used, not here.
        return viewModel as T
    }

    private fun getLayout(): Int {
        return R.layout.fragment_invite_visitor
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation happens once per binding; later calls return the same root view.
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                inflater,
                getLayout(),
                container,
                false
            )
            // Lets binding expressions in the layout observe LiveData with the fragment's
            // lifecycle.
            binding?.lifecycleOwner = this
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareDefaultUi()
    }

    private fun prepareDefaultUi() {


        // First Visitor
        setNameDefaultLabels(visitorTripple?.firstText)
        setLastNameDefaultLabels(visitorTripple?.secondText)
        setEmailDefaultLabels(visitorTripple?.thirdText)
        // The first row's remove button is hidden so it cannot be removed.
        visitorTripple.removeButton.gone()
        // Guards against duplicates: with the binding retained, onViewCreated runs again after
        // returning from the back stack, and without this check the first row would be registered
        // twice and validated twice.
        if (visitorsNames.isEmpty()) {
            visitorsNames.add(visitorTripple.firstText.inputText)
            visitorsLastNames.add(visitorTripple.secondText.inputText)
            visitorsEmails.add(visitorTripple.thirdText.inputText)
        }

        setStartDefaultLabels(startDate)
        setEndDefaultLabels(endDate)
        setVisitorMessageDefaultLabels(visitorMessage)
        setConciergeMessageDefaultLabels(conciergeMessage)
        // Each tap inflates a new row with no parent, gives it the same labels and input types,
        // registers its three fields at the next index of each list, hooks its remove button to
        // the closure, then attaches it to the container.
        binding?.addVisitorButton?.clickWithDebounce {
            val visitorPair =
                layoutInflater.inflate(R.layout.fragment_add_visitor_tripple_item, null)
            setNameDefaultLabels(visitorPair?.firstText)
            setLastNameDefaultLabels(visitorPair?.secondText)
            setEmailDefaultLabels(visitorPair?.thirdText)
            visitorsNames.add(visitorPair.firstText.inputText)
            visitorsLastNames.add(visitorPair.secondText.inputText)
            visitorsEmails.add(visitorPair.thirdText.inputText)
            val removeButton = visitorPair.removeButton
            removeButton.clickWithDebounce(action = InviteVisitorFragmentPrepareDefaultUiClosure1x1(this, visitorPair))
            binding?.visitorPairContainer?.addView(visitorPair)
        }

        //region Date Pickers set
        binding?.startDate?.inputText?.isFocusableInTouchMode = false
        binding?.startDate?.inputText?.clickWithDebounce {
            dialogClicked = START_DATE
            createDatePickerDialog(startDateTime.value)
        }
        binding?.endDate?.inputText?.isFocusableInTouchMode = false
        binding?.endDate?.inputText?.clickWithDebounce {
            dialogClicked = END_DATE
            createDatePickerDialog(startDateTime.value)
        }
        //endregion

        val sendInviteLiveData = MutableLiveData<VisitorActionResponse>()

        binding?.submitVisitorsButton?.clickWithDebounce {
            submitVisitor(sendInviteLiveData)
        }

        // Observed with viewLifecycleOwner so observers are dropped when the view is destroyed;
        // because the LiveData already holds a value, the fields are filled as soon as the view
        // starts.
        startDateTime.observe(
            viewLifecycleOwner,
            Observer {
                binding?.startDate?.inputText?.setText(formatDateTimeForUI(it))
            })

        endDateTime.observe(
            viewLifecycleOwner,
            Observer {
                binding?.endDate?.inputText?.setText(formatDateTimeForUI(it))
            })

        sendInviteLiveData.observe(viewLifecycleOwner,
            Observer<VisitorActionResponse> {
                // A non-null localizedMessage counts as failure and shows a red snackbar; any
                // other non-null response counts as success and closes the screen. A null response
                // does nothing.
                if (it?.localizedMessage != null) {
                    val sp: Snackbar =
                        Snackbar.make(
                            binding!!.coordinatorLayout,
                            it.localizedMessage.toString(),
                            Snackbar.LENGTH_LONG
                        )
                    sp.withColor(Utilities.getAttrColor(requireContext(), R.attr.colorRed)).show()
                } else if (it != null) {
                    findNavController().popBackStack()
                }
            })
    }

    /**
     * textLabel and inputText are found inside the given row container; a null container makes
     * every line a no-op.
     */
    private fun setNameDefaultLabels(visitorNameContainer: View?) {
        visitorNameContainer?.textLabel?.text = getString(R.string.label_first_name)
        visitorNameContainer?.inputText?.hint = getString(R.string.label_first_name)
        visitorNameContainer?.inputText?.inputType = TYPE_CLASS_TEXT or TYPE_TEXT_FLAG_CAP_WORDS
    }

    private fun setLastNameDefaultLabels(visitorLastNameContainer: View?) {
        visitorLastNameContainer?.textLabel?.text = getString(R.string.label_last_name)
        visitorLastNameContainer?.inputText?.hint = getString(R.string.label_last_name)
        visitorLastNameContainer?.inputText?.inputType = TYPE_CLASS_TEXT or TYPE_TEXT_FLAG_CAP_WORDS
    }

    private fun setEmailDefaultLabels(visitorEmailContainer: View?) {
        visitorEmailContainer?.textLabel?.text = getString(R.string.label_email)
        visitorEmailContainer?.inputText?.hint = getString(R.string.placeholder_email)
        visitorEmailContainer?.inputText?.inputType = TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }

    private fun setStartDefaultLabels(dateContainer: View?) {
        dateContainer?.textLabel?.text = getString(R.string.label_meeting_start)
        // The hint is cleared because the observer always writes a formatted date-time into the
        // field.
        dateContainer?.inputText?.hint = ""
    }

    private fun setEndDefaultLabels(dateContainer: View?) {
        dateContainer?.textLabel?.text = getString(R.string.label_meeting_end)
        dateContainer?.inputText?.hint= ""
    }

    private fun setVisitorMessageDefaultLabels(messageContainer: View?) {
        messageContainer?.findViewById<TextView>(R.id.messageLabel)?.text = getString(R.string.label_visitor_message)
        messageContainer?.findViewById<TextInputEditText>(R.id.inputMessage)?.hint = getString(R.string.placeholder_your_message)
    }

    private fun setConciergeMessageDefaultLabels(messageContainer: View?) {
        messageContainer?.findViewById<TextView>(R.id.messageLabel)?.text = getString(R.string.label_concierge_message)
        messageContainer?.findViewById<TextInputEditText>(R.id.inputMessage)?.hint = getString(R.string.placeholder_your_message)
    }

    /**
     * Uses the platform email pattern; an empty string does not match, so an empty email field
     * gets the incorrect-email error.
     */
    private fun isValidMail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun submitVisitor(sendInviteLiveData: MutableLiveData<VisitorActionResponse>) {
        // Needs a current user and building; the !! throws a NullPointerException if either is
        // missing.
        val addVisitorsRequest =
            AddVisitorRequest(User.current?.id!!, Building.current?.id!!)
        val visitsList = arrayListOf<VisitItem>()
        val itemCount = visitorsNames.size
        // Validation stops at the first failing field, sets its error and returns without sending;
        // e.g. if row 2 has an empty last name, row 1's item is already built but discarded.
        if (itemCount > 0) {
            for (i in 0 until itemCount) {
                if (visitorsNames[i].text.toString().isEmpty()) {
                    visitorsNames[i].error = getString(R.string.error_first_name_empty)
                    return
                }
                if (visitorsLastNames[i].text.toString().isEmpty()) {
                    visitorsLastNames[i].error = getString(R.string.error_last_name_empty)
                    return
                }
                if (!isValidMail(visitorsEmails[i].text.toString())) {
                    visitorsEmails[i].error = getString(R.string.error_email_incorrect)
                    return
                }
                // The date checks depend only on shared fields, so they are repeated for every row
                // but can only fail on the first.
                if (startDate.inputText.text.toString().isEmpty()) {
                    startDate.inputText.error = getString(R.string.error_empty_value)
                    return
                }
                if (endDate.inputText.text.toString().isEmpty()) {
                    endDate.inputText.error = getString(R.string.error_empty_value)
                    return
                }
                // The end must be strictly after the start: equal values, such as both 10:00, are
                // rejected too.
                if (endDateTime.value!!.isBefore(startDateTime.value!!) || endDateTime.value!!.isEqual(
                        startDateTime.value!!
                    )
                ) {
                    endDate.inputText.error = getString(R.string.error_end_before_start)
                    // Not cancelable, so the user must dismiss it through the dialog's own
                    // controls.
                    PictureDialogFragment.newInstance(
                        getString(R.string.title_error_oops),
                        getString(R.string.error_end_before_start),
                        R.drawable.img_fail,
                        null,
                        null,
                        null,
                        null
                    ).apply { isCancelable = false }
                        .show(
                            requireFragmentManager(), PictureDialogFragment::class.java.simpleName
                        )
                    return
                }

                // The two messages and both date-times are shared, so every VisitItem gets the
                // same values and only the visitor fields differ.
                val visitorMessage = visitorMessage.findViewById<TextInputEditText>(R.id.inputMessage).text
                val conciergeMessage = conciergeMessage.findViewById<TextInputEditText>(R.id.inputMessage).text
                visitsList.add(
                    VisitItem(
                        visitorsEmails[i].text.toString(),
                        visitorsNames[i].text.toString(),
                        visitorsLastNames[i].text.toString(),
                        Utilities.toDate(startDateTime.value!!),
                        Utilities.toDate(endDateTime.value!!),
                        visitorMessage.toString(),
                        conciergeMessage.toString()
                    )
                )
            }
        }
        // The list holds one item per row, in row order, only when every row passed validation.
        addVisitorsRequest.visits = visitsList
        viewModel.sendVisitorsInvitation(addVisitorsRequest, requireContext(), sendInviteLiveData)
    }

    //region Date Picking
    private fun createDatePickerDialog(itemDate: LocalDateTime?) {
        // DatePickerDialog months are zero-based while monthValue is 1-based; March gives
        // monthValue 3 and is passed as 2.
        datePickerDialog = DatePickerDialog(
            requireContext(),
            R.style.MyDatePickerDialogTheme,
            this,
            itemDate!!.year,
            itemDate.monthValue - 1,
            itemDate.dayOfMonth
        )
        // In right-to-left layouts the calendar's week starts on Saturday.
        if (Utilities.isRightToLeft()) {
            datePickerDialog.datePicker.firstDayOfWeek = Calendar.SATURDAY
        }
        val c: Calendar = Calendar.getInstance()
        // Days before today cannot be picked; the time picker sets no such limit, so an earlier
        // time on today's date is still accepted.
        datePickerDialog.datePicker.minDate = c.timeInMillis
        datePickerDialog.show()
    }

    /**
     * The final true selects 24-hour mode.
     */
    private fun createTimePickerDialog(itemTime: LocalDateTime?) {
        timePickerDialog = TimePickerDialog(
            requireContext(),
            R.style.MyDatePickerDialogTheme,
            this,
            itemTime!!.hour,
            itemTime.minute,
            true
        )
        timePickerDialog.show()
    }

    /**
     * month + 1 converts back to 1-based; the old hour and minute are kept until the chained time
     * picker replaces them.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        if (dialogClicked == START_DATE) {
            startDateTime.value = LocalDateTime.of(
                year,
                month + 1,
                dayOfMonth,
                startDateTime.value!!.hour,
                startDateTime.value!!.minute
            )
            createTimePickerDialog(startDateTime.value)
        } else if (dialogClicked == END_DATE) {
            endDateTime.value = LocalDateTime.of(
                year,
                month + 1,
                dayOfMonth,
                endDateTime.value!!.hour,
                endDateTime.value!!.minute
            )
            createTimePickerDialog(endDateTime.value)
        }
    }

    /**
     * Keeps the date picked just before and replaces only the hour and minute; month is passed as
     * the Month enum value.
     */
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        if (dialogClicked == START_DATE) {
            startDateTime.value = LocalDateTime.of(
                startDateTime.value!!.year,
                startDateTime.value!!.month,
                startDateTime.value!!.dayOfMonth,
                hourOfDay,
                minute
            )
        } else if (dialogClicked == END_DATE) {
            endDateTime.value = LocalDateTime.of(
                endDateTime.value!!.year,
                endDateTime.value!!.month,
                endDateTime.value!!.dayOfMonth,
                hourOfDay,
                minute
            )
        }
        // Reset so a later callback without a new tap on a date field changes neither date-time.
        dialogClicked = NONE
    }

    private fun formatDateTimeForUI(dateTime: LocalDateTime): String {
        // Medium date and short time in the default locale, formatted from the Date produced by
        // Utilities.toDate.
        return DateFormat.getDateTimeInstance(
            DateFormat.MEDIUM, DateFormat.SHORT,
        ).format(Utilities.toDate(dateTime))
    }
    //endregion

    //region Extensions

    private fun Snackbar.withColor(@ColorInt colorInt: Int): Snackbar {
        (this.view).setBackgroundColor(colorInt)
        return this
    }

    /**
     * Tags for dialogClicked, compared by string equality in the picker callbacks.
     */
    companion object {
        private const val NONE = "none"
        private const val END_DATE = "end_date"
        private const val START_DATE = "start_date"
    }
}
