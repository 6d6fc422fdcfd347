/*
 * Provides a screen component for choosing a booking start and end, each a date and time, and
 * publishes both through LiveData. The two time pickers push their changes into private LiveData
 * holders, whose observers refresh the text fields. After each time or date change,
 * handleStartEndTimeUpdates pulls the pair back within the minimum duration and the minimum start
 * time. Tapping the start or end block switches which picker is visible and which date the date
 * row shows. initialize must run before any other method that touches the binding, including
 * setTimeFrameOptions.
 */
package io.drasalio.app.view.components

import android.app.DatePickerDialog
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.transition.TransitionManager

import io.drasalio.app.model.App
import io.drasalio.app.model.model.booking.timeslots.TimeFrameOptions
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.core.extensions.goneUnless
import io.drasalio.core.extensions.goneWhen
import io.drasalio.core.extensions.invisible
import io.drasalio.core.extensions.visible
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.ComponentDateTimePickerV2Binding

import java.text.DateFormat
import java.util.Calendar

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

class DateTimePickerViewComponentV2(key: String, private val initialDateTime: LocalDateTime = LocalDateTime.now()) : ViewComponent(key), DatePickerDialog.OnDateSetListener {

    /**
     * Starts at the current moment, but initialize overwrites it with initialDateTime once the
     * observers are attached.
     */
    private val startDateTimeLiveData: MutableLiveData<LocalDateTime> = MutableLiveData<LocalDateTime>().apply { value = LocalDateTime.now() }
    private val endDateTimeLiveData: MutableLiveData<LocalDateTime> = MutableLiveData<LocalDateTime>().apply { value = LocalDateTime.now() }
    /**
     * Its timeFrameSize is both the picker step in minutes and, multiplied by
     * minimumTimeFrameCount, the shortest allowed span between start and end.
     */
    private var timeFrameOptions: TimeFrameOptions = TimeFrameOptions.defaultOption
    /**
     * Tells the observers and the date button which side is being edited; only the start side can
     * open the date dialog.
     */
    private var isStartSelected: Boolean = true

    /**
     * Compared by time of day only in handleStartEndTimeUpdates; until a date is chosen it holds
     * the construction time, not initialDateTime.
     */
    private var minimumStartTime = LocalTime.now()

    /**
     * Set only in initialize, so every method that uses it fails if called earlier.
     */
    private lateinit var binding: ComponentDateTimePickerV2Binding
    private lateinit var datePickerDialog: DatePickerDialog

    override fun initialize(fragment: Fragment, container: ViewGroup): View {
        super.initialize(fragment, container)
        binding = inflate(fragment.layoutInflater, container)
        with(binding) {
            dateTimeStart.clickWithDebounce {
                onStartClicked()
            }
            dateTimeEnd.clickWithDebounce {
                onEndClicked()
            }
            btnSelectDate.clickWithDebounce {
                onDateSelectClicked()
            }
        }

        // The observers are attached before the initial values are assigned on the following
        // lines, so those assignments fill the text fields at once.
        startDateTimeLiveData.observe(fragment.viewLifecycleOwner, {
            binding.startTime.text = formatTimeForUI(it)
            binding.startDate.text = formatDateForUI(it)
            if (isStartSelected) {
                binding.textDate.text = formatDateForUI(it)
            }
        })
        endDateTimeLiveData.observe(fragment.viewLifecycleOwner, {
            binding.endTime.text = formatTimeForUI(it)
            binding.endDate.text = formatDateForUI(it)
            if(!isStartSelected) {
                binding.textDate.text = formatDateForUI(it)
            }
        })
        startDateTimeLiveData.value = initialDateTime
        endDateTimeLiveData.value = initialDateTime

        with(binding.timePickerStart) {
            setTime(initialDateTime.toLocalTime())
            // While today is selected, times earlier than the initial time cannot be picked on
            // either side.
            setMinimumTime(initialDateTime.toLocalTime())
            // A fresh LiveData is handed to the picker and observed here; each reported time keeps
            // the start's current date, replaces its hour and minute, and then the pair is
            // reconciled.
            MutableLiveData<LocalTime>().apply {
                setLiveData(this)
                observe(fragment.viewLifecycleOwner, {
                    startDateTimeLiveData.value = LocalDateTime.of(
                            startDateTimeLiveData.value!!.year,
                            startDateTimeLiveData.value!!.month,
                            startDateTimeLiveData.value!!.dayOfMonth,
                            it.hour,
                            it.minute)
                    handleStartEndTimeUpdates()
                })
            }
        }
        with(binding.timePickerEnd) {
            setTime(initialDateTime.toLocalTime())
            setMinimumTime(initialDateTime.toLocalTime())
            MutableLiveData<LocalTime>().apply {
                setLiveData(this)
                observe(fragment.viewLifecycleOwner, {
                    // When the new time is midnight, the previous end was not and the end would
                    // otherwise fall before the start, the day steps forward by one. When the
                    // previous end was midnight and the new time is not, the day steps back by
                    // one. For example, an end of 00:00 on the 6th changed to 23:30 becomes 23:30
                    // on the 5th.
                    var endDate = endDateTimeLiveData.value!!
                    if(it.hour == 0 && it.minute >= 0) { if(endDateTimeLiveData.value!!.hour != 0 && endDate.with(it).isBefore(startDateTimeLiveData.value)) endDate = endDate.plusDays(1) }
                    else if(endDateTimeLiveData.value!!.hour == 0 && endDateTimeLiveData.value!!.minute >= 0) { endDate = endDate.minusDays(1) }
                    endDateTimeLiveData.value = LocalDateTime.of(
                        endDate.year,
                        endDate.month,
                        endDate.dayOfMonth,
                        it.hour,
                        it.minute
                    )
                    handleStartEndTimeUpdates()
                })
            }
        }
        // Selecting the start side last shows the start picker and the start date once the start
        // value has been set.
        onStartClicked()
        return binding.root
    }

    // Keep start and end times consistent with the minimum duration and the minimum start time
    private fun handleStartEndTimeUpdates() {
        val timeFrameSizeTotal = timeFrameOptions.timeFrameSize * timeFrameOptions.minimumTimeFrameCount
        // True when the minimum span from the start would cross into another day, including across
        // a month end, since only the day number is compared.
        if(startDateTimeLiveData.value!!.plusMinutes(timeFrameSizeTotal.toLong()).dayOfMonth != startDateTimeLiveData.value!!.dayOfMonth) {
            var ed = binding.timePickerEnd.setTime(LocalTime.of(0,0))
            // Subtracting from midnight wraps back to the previous evening, so 30 minutes gives
            // 23:30; setRoundedTime keeps each value's current date.
            var st = binding.timePickerStart.setTime(LocalTime.of(0,0).minusMinutes(timeFrameSizeTotal.toLong()))
            setRoundedTime(endDateTimeLiveData,ed)
            setRoundedTime(startDateTimeLiveData,st)
        }
        // For example, a start of 10:00, an end of 10:15 and a 30 minute span move the end to
        // 10:30 on the end's current date.
        if (startDateTimeLiveData.value!!.until(endDateTimeLiveData.value!!, ChronoUnit.MINUTES) < timeFrameSizeTotal) {
            val newEnd = binding.timePickerEnd.setTime(startDateTimeLiveData.value!!.plusMinutes(timeFrameSizeTotal.toLong()).toLocalTime())
            setRoundedTime(endDateTimeLiveData, newEnd)
        }
        // Only the time of day is compared, so on any date other than today the 00:00 minimum
        // never moves the start.
        if(startDateTimeLiveData.value!!.toLocalTime().isBefore(minimumStartTime)) {
            var newStart = binding.timePickerStart.setTime(minimumStartTime)
            setRoundedTime(startDateTimeLiveData, newStart)
        }
        // The end is first given the full date-time of start plus the span, so it can move to the
        // next day, and then its time is passed through the end picker.
        if (endDateTimeLiveData.value!!.isBefore(startDateTimeLiveData.value) || endDateTimeLiveData.value!!.isEqual(startDateTimeLiveData.value)) {
            endDateTimeLiveData.value = startDateTimeLiveData.value!!.plusMinutes(timeFrameSizeTotal.toLong())
            var newEnd = binding.timePickerEnd.setTime(endDateTimeLiveData.value!!.toLocalTime())
            setRoundedTime(endDateTimeLiveData, newEnd)
        }
    }

    /**
     * The end date is not chosen separately; onDateSet copies the start's date onto the end.
     */
    private fun onDateSelectClicked() {
        if (isStartSelected) {
            createDatePickerDialog()
        }
    }

    private fun onStartClicked() {
        isStartSelected = true
        binding.btnChange.visible()

        animatePicker(isStartSelected)
        animateSelector(isStartSelected)
        setColorDate(isStartSelected)
        updateDate(startDateTimeLiveData.value!!)
    }

    private fun onEndClicked() {
        isStartSelected = false
        // The change button is hidden while the end is selected, since the date dialog only opens
        // for the start.
        binding.btnChange.invisible()

        animatePicker(isStartSelected)
        animateSelector(isStartSelected)
        setColorDate(isStartSelected)
        updateDate(endDateTimeLiveData.value!!)
    }

    private fun updateDate(date: LocalDateTime) {
        binding.textDate.text = formatDateForUI(date)
    }

    /**
     * Attaches the selector's start edge to the chosen block, and beginDelayedTransition is called
     * before applyTo so that the move is animated.
     */
    private fun animateSelector(start: Boolean) {
        val rootConstraint = binding.root as ConstraintLayout
        val animatedConstraint = ConstraintSet()

        animatedConstraint.clone(rootConstraint)
        if (start) {
            animatedConstraint.connect(binding.dateSelector.id, ConstraintSet.START, binding.dateTimeStart.id, ConstraintSet.START, 0)
        } else {
            animatedConstraint.connect(binding.dateSelector.id, ConstraintSet.START, binding.dateTimeEnd.id, ConstraintSet.START, 0)
        }
        TransitionManager.beginDelayedTransition(rootConstraint)
        animatedConstraint.applyTo(rootConstraint)
    }

    /**
     * Shows the picker for the selected side and hides the other.
     */
    private fun animatePicker(startSelected: Boolean) {
        if (startSelected) {
            binding.timePickerStart.goneUnless(startSelected)
            binding.timePickerEnd.goneWhen(startSelected)
        } else {
            binding.timePickerEnd.goneWhen(startSelected)
            binding.timePickerStart.goneUnless(startSelected)
        }
    }

    /**
     * The selected side's time is drawn in the highlight color, the other in the dark color.
     */
    private fun setColorDate(start: Boolean) {
        if (start) {
            binding.startTime.setTextColor(ContextCompat.getColor(App.context, R.color.colorDrasalio__Day))
            binding.endTime.setTextColor(ContextCompat.getColor(App.context, R.color.colorDark__Day))
        } else {
            binding.startTime.setTextColor(ContextCompat.getColor(App.context, R.color.colorDark__Day))
            binding.endTime.setTextColor(ContextCompat.getColor(App.context, R.color.colorDrasalio__Day))
        }
    }

    /**
     * Takes the root view out of the container; reactivate adds the same view back rather than
     * inflating again.
     */
    override fun deactivate() {
        super.deactivate()
        container.removeView(binding.root)
    }

    override fun reactivate() {
        super.reactivate()
        container.addView(binding.root)
    }

    override fun getLayoutRes(): Int {
        return R.layout.component_date_time_picker_v2
    }

    fun setMaxDateTime(maxDate: LocalDateTime) {
    }

    /**
     * Resets the end to the start plus the minimum span. For example, a step of 15 and a count of
     * 4 with a start of 09:00 gives an end of 10:00, then the usual checks run.
     */
    fun setTimeFrameOptions(timeFrameOptions: TimeFrameOptions) {
        this.timeFrameOptions = timeFrameOptions
        with(binding) {
            timePickerStart.setStepInMinutes(timeFrameOptions.timeFrameSize)
            timePickerEnd.setStepInMinutes(timeFrameOptions.timeFrameSize)
            var newStart = timePickerStart.setTime(startDateTimeLiveData.value!!.toLocalTime())
            // The end time is worked out from the start before the start is rounded, while the end
            // date on the next lines comes from the rounded start.
            var newEnd = timePickerEnd.setTime(startDateTimeLiveData.value!!.plusMinutes((timeFrameOptions.timeFrameSize * timeFrameOptions.minimumTimeFrameCount).toLong()).toLocalTime())
            setRoundedTime(startDateTimeLiveData,newStart)
            endDateTimeLiveData.value = startDateTimeLiveData.value!!.plusMinutes((timeFrameOptions.timeFrameSize * timeFrameOptions.minimumTimeFrameCount).toLong())
            setRoundedTime(endDateTimeLiveData,newEnd)
        }
        handleStartEndTimeUpdates()
    }

    /**
     * Keeps the date already held and takes only the hour and minute from the given time, so
     * seconds and nanoseconds become zero.
     */
    private fun setRoundedTime(liveData: MutableLiveData<LocalDateTime>, roundedTime: LocalTime) {
        liveData.value = LocalDateTime.of(
                liveData.value!!.year,
                liveData.value!!.month,
                liveData.value!!.dayOfMonth,
                roundedTime.hour,
                roundedTime.minute)
    }

    /**
     * Uses the default locale's medium date style, after conversion through Utilities.toDate.
     */
    private fun formatDateForUI(dateTime: LocalDateTime): String {
        val formatter = DateFormat.getDateInstance(DateFormat.MEDIUM)
        return formatter.format(Utilities.toDate(dateTime))
    }

    /**
     * Uses the default locale's short time style, so the clock format follows the device locale.
     */
    private fun formatTimeForUI(dateTime: LocalDateTime): String {
        val formatter = DateFormat.getTimeInstance(DateFormat.SHORT)
        return formatter.format(Utilities.toDate(dateTime))
    }

    /**
     * The dialog opens on the current start date and reports the chosen date back through
     * onDateSet on this object.
     */
    private fun createDatePickerDialog() {
        datePickerDialog = DatePickerDialog(
                fragment.context!!,
                R.style.MyDatePickerDialogTheme,
                this,
                startDateTimeLiveData.value!!.year,
                startDateTimeLiveData.value!!.monthValue - 1,
                startDateTimeLiveData.value!!.dayOfMonth)                            /* zero based month value */
        if (Utilities.isRightToLeft()) {
            datePickerDialog.datePicker.firstDayOfWeek = Calendar.SATURDAY                  /* make Saturday the first day of week */
        }
        val c1 = Calendar.getInstance()                                     /* only allow date selections starting with today */
        // The lower bound is the current instant, so earlier days are greyed out in the calendar.
        datePickerDialog.datePicker.minDate = c1.timeInMillis

        datePickerDialog.show()
    }

    /**
     * The month arrives zero-based, hence the plus one. A past date shows a toast and leaves both
     * values unchanged.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        if (LocalDate.of(year, month + 1, dayOfMonth).isBefore(LocalDate.now())) {
            Toast.makeText(App.context, R.string.error_booking_before_now, Toast.LENGTH_SHORT).show()
            return
        }
        startDateTimeLiveData.value = LocalDateTime.of(
                year,
                month + 1,
                dayOfMonth,
                startDateTimeLiveData.value!!.hour,
                startDateTimeLiveData.value!!.minute)
        // The end takes the start's new date and keeps its own hour and minute, so an end that was
        // on the following day moves back to the start's day.
        endDateTimeLiveData.value = LocalDateTime.of(
                startDateTimeLiveData.value!!.year,
                startDateTimeLiveData.value!!.month,
                startDateTimeLiveData.value!!.dayOfMonth,
                endDateTimeLiveData.value!!.hour,
                endDateTimeLiveData.value!!.minute)

        // For today the minimum start time is the initial time, for other days it is "00:00"
        minimumStartTime = if(LocalDate.now().isEqual(LocalDate.of(year, month + 1, dayOfMonth))) {
            initialDateTime.toLocalTime()
        } else {
            LocalTime.of(0, 0)
        }
        // Both pickers get the same lower bound, which is initialDateTime's time for today and
        // midnight for any later day.
        binding.timePickerStart.setMinimumTime(minimumStartTime)
        binding.timePickerEnd.setMinimumTime(minimumStartTime)

        // Ensure times are updated based on the date selection
        handleStartEndTimeUpdates()
    }

    /**
     * Exposes the start as read-only LiveData; the end property below does the same for the end.
     */
    val startLiveData: LiveData<LocalDateTime> get() = startDateTimeLiveData

    val endLiveData: LiveData<LocalDateTime> get() = endDateTimeLiveData

    /**
     * Places the current start in the system default zone and returns its local date-time; the end
     * property below does the same for the end.
     */
    val startTimezonedData: LocalDateTime get() {
        return ZonedDateTime.of(startDateTimeLiveData.value!!, ZoneId.systemDefault()).toLocalDateTime()
    }

    val endTimezonedData: LocalDateTime get() {
        return ZonedDateTime.of(endDateTimeLiveData.value!!, ZoneId.systemDefault()).toLocalDateTime()
    }
}
