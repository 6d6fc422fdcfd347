/*
 * A collapsible date and time picker component made of a caption, a button that shows the current
 * selection, and a picker that the button shows or hides. The selection is held in a LiveData. The
 * picker's change listener, setDate and setMinDateTime write to it, and an observer reformats the
 * button text on every change. A second LiveData holds the expanded flag, and its observer
 * switches the picker's visibility, the icon and the button style. initialize must run before any
 * other member, because they all use the lateinit binding and expect a selection to exist.
 */
package io.drasalio.app.view.components

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.drasalio.app.model.model.booking.timeslots.TimeFrameOptions
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.Utilities.toCalendar
import io.drasalio.app.model.utilities.Utilities.toDate
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.app.model.utilities.toLocalDateTime
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.ComponentDateTimePickerBinding

import java.text.DateFormat

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

class DateTimePickerViewComponent(
    key: String,
    private val caption: String,
    private val initiallyExpanded: Boolean,
    private val initialDateTime: LocalDateTime = LocalDateTime.now(),
    private val timeOnly: Boolean = false
) : ViewComponent(key) {

    enum class Event : ComponentEvent {
        DATE_PICKER_EXPANDED,
    }

    /**
     * Assigned in initialize. Any member that touches it before then throws.
     */
    private lateinit var binding: ComponentDateTimePickerBinding

    /**
     * Starts as null, but initializeDatePicker sets it to initialDateTime. setDate, setMinDateTime
     * and the text observer all rely on it being non-null after that.
     */
    private val _selectedDateTime = MutableLiveData<LocalDateTime?>().apply {
        value = null
    }

    private val _datePickerExpanded =
        MutableLiveData<Boolean>().apply { value = initiallyExpanded }

    private var timeFrameOptions: TimeFrameOptions = TimeFrameOptions.defaultOption

    val selectedDate: LocalDateTime?
        get() = _selectedDateTime.value

    /**
     * Read straight from the widget rather than from the stored selection.
     */
    val datepickerDate: LocalDateTime
        get() = binding.datePicker.date.toLocalDateTime()

    val selectedDateLiveData: LiveData<LocalDateTime?>
        get() = _selectedDateTime

    override fun initialize(fragment: Fragment, container: ViewGroup): View {
        super.initialize(fragment, container)

        binding = inflate(fragment.layoutInflater, container)
        binding.header.text = caption
        initializeDatePicker(fragment)
        return binding.root
    }

    /**
     * Detaches the view. reactivate adds it back, so the two calls must alternate, since adding a
     * view that already has a parent throws.
     */
    override fun deactivate() {
        super.deactivate()
        container.removeView(binding.root)
    }

    override fun reactivate() {
        super.reactivate()
        container.addView(binding.root)
    }

    override fun getLayoutRes() = R.layout.component_date_time_picker

    fun setDatePickerExpanded(expanded: Boolean) {
        _datePickerExpanded.value = expanded
    }

    fun setDate(newDate: LocalDate) {
        // Keeps the time of day of the current selection, so picking another day at 14:30 stays at
        // 14:30. It throws if nothing is selected.
        val newDateTime = newDate.atTime(selectedDate!!.toLocalTime())
        _selectedDateTime.value = newDateTime
        binding.datePicker.selectDate(toCalendar(newDateTime))
    }

    fun setMinDateTime(minDateTime: LocalDateTime) {
        binding.datePicker.minDate = toDate(minDateTime)
        // Moves the selection only when it falls before the new minimum. A selection at or after
        // the minimum is kept.
        if (selectedDate!!.isBefore(minDateTime)) {
            _selectedDateTime.value = minDateTime
            binding.datePicker.selectDate(toCalendar(minDateTime))
        }
    }

    fun setMaxDateTime(maxDate: LocalDateTime) {
        binding.datePicker.maxDate = toDate(maxDate)
    }

    fun setTimeFrameOptions(timeFrameOptions: TimeFrameOptions) {
        this.timeFrameOptions = timeFrameOptions
        // timeFrameSize is passed on as the picker's step in minutes.
        binding.datePicker.setStepMinutes(timeFrameOptions.timeFrameSize)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initializeDatePicker(fragment: Fragment) {
        binding.datePicker.apply {
            // User changes in the picker flow into the selection, which updates the button text
            // through the observer.
            addOnDateChangedListener { _, date ->
                _selectedDateTime.value = date.toLocalDateTime()
            }
            // Consume all touches so the picker itself doesn't react to them
            setOnTouchListener { _, _ ->
                true
            }
        }

        // Set before the observers are attached, so the observer below receives this value and
        // fills in the button text.
        _selectedDateTime.value = initialDateTime

        // The initial value also becomes the lower bound, so earlier dates stay blocked until
        // setMinDateTime lowers it.
        binding.datePicker.minDate = toDate(initialDateTime)
        binding.datePicker.setDefaultDate(toDate(initialDateTime))

        binding.dateButton.clickWithDebounce {
            requestFocus(binding.root)
            // Never null here, because the expanded flag is given a value at construction.
            _datePickerExpanded.value = !_datePickerExpanded.value!!
            // When manager is null, no event is sent.
            manager?.onComponentEvent(this@DateTimePickerViewComponent, Event.DATE_PICKER_EXPANDED)
        }

        _selectedDateTime.observe(fragment.viewLifecycleOwner) {
            requestFocus(binding.root)
            binding.dateButton.text = formatDateForUI(it!!)
        }

        _datePickerExpanded.observe(fragment.viewLifecycleOwner) {
            binding.datePicker.visibility = if (it) View.VISIBLE else View.GONE
            binding.dateButton.setIconResource(if (it) R.drawable.ic_expand_less else R.drawable.ic_expand_more)

            // A collapsed picker gets the outlined style and an expanded one gets the inverse
            // style.
            if (!it) Utilities.applyOutlinedButtonStyle(binding.dateButton) else if (it) Utilities.applyInverseOutlinedButtonStyle(binding.dateButton)
        }
    }

    /**
     * Uses the device locale with a medium date and short time style, or a short time style alone
     * when timeOnly is set.
     */
    private fun formatDateForUI(dateTime: LocalDateTime): String {
        val format = if (timeOnly) DateFormat.getTimeInstance(DateFormat.SHORT)
        else DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
        return format.format(toDate(dateTime))
    }

    companion object {
        /**
         * Today's date at the given time, for example as an initialDateTime.
         */
        fun todayAtTime(time: LocalTime) = LocalDateTime.of(LocalDate.now(), time)
    }
}
