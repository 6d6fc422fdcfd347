// Stand-in for florent37's SingleDateAndTimePicker (a date-and-time wheel; no registry here serves
// it): a date picker and a time picker side by side that keep one date, within minDate..maxDate.
package com.github.florent37.singledateandtimepicker

import android.content.Context
import android.util.AttributeSet
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TimePicker
import java.util.Calendar
import java.util.Date

class SingleDateAndTimePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val calendar = Calendar.getInstance()
    private var stepMinutes = 1
    private val datePicker = DatePicker(context)
    private val timePicker = TimePicker(context)
    private val dateChangedListeners = mutableListOf<OnDateChangedListener>()

    /** Told each time the user changes the date or the time. */
    fun interface OnDateChangedListener {
        fun onDateChanged(displayed: String, date: Date)
    }

    var minDate: Date? = null
        set(value) {
            field = value
            value?.let { datePicker.minDate = it.time }
        }

    var maxDate: Date? = null
        set(value) {
            field = value
            value?.let { datePicker.maxDate = it.time }
        }

    /** The chosen date and time. */
    val date: Date get() = calendar.time

    init {
        orientation = VERTICAL
        addView(datePicker)
        addView(timePicker)
        show()
        datePicker.setOnDateChangedListener { _, year, month, day ->
            calendar.set(year, month, day)
            clamp()
            notifyDateChanged()
        }
        timePicker.setOnTimeChangedListener { _, hour, minute ->
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute / stepMinutes * stepMinutes)
            clamp()
            notifyDateChanged()
        }
    }

    fun addOnDateChangedListener(listener: OnDateChangedListener) {
        dateChangedListeners.add(listener)
    }

    private fun notifyDateChanged() {
        dateChangedListeners.forEach { it.onDateChanged(calendar.time.toString(), calendar.time) }
    }

    fun selectDate(date: Calendar) {
        calendar.timeInMillis = date.timeInMillis
        clamp()
        show()
    }

    fun setDefaultDate(date: Date) {
        calendar.time = date
        show()
    }

    fun setStepMinutes(minutes: Int) {
        stepMinutes = minutes.coerceAtLeast(1)
    }

    private fun clamp() {
        minDate?.let { if (calendar.time.before(it)) calendar.time = it }
        maxDate?.let { if (calendar.time.after(it)) calendar.time = it }
    }

    private fun show() {
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        timePicker.hour = calendar.get(Calendar.HOUR_OF_DAY)
        timePicker.minute = calendar.get(Calendar.MINUTE)
    }
}
