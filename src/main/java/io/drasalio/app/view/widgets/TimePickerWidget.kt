/*
 * Wraps an hours and a minutes NumberPicker and restricts them to values spaced by a minute step.
 * setStepInMinutes rebuilds the value arrays for both pickers, and each picker's value is then an
 * index into those arrays. setTime rounds a time up to the nearest allowed values and moves the
 * pickers there. setLiveData installs listeners that push each user change into a supplied
 * MutableLiveData. These methods touch the pickers, so they need a constructed view.
 */
package io.drasalio.app.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.lifecycle.MutableLiveData
import io.drasalio.drasalio2.R
import org.threeten.bp.LocalTime
import kotlin.math.ceil

class TimePickerWidget : LinearLayout {

    private var maxTime: LocalTime? = null
    private var minimumTime: LocalTime? = null

    private var stepMinutes = 1
    private var stepHours = 1

    /**
     * These hold two-digit strings of the selectable values. A picker's value is an index into
     * them, not the hour or minute itself.
     */
    private var arrayValuesMinutes = calculateMinutesValues(stepMinutes)
    private var arrayValuesHours = calculateMinutesValues(stepHours)

    private val hoursArray: Array<String>
        get() = arrayValuesHours
    private val minutesArray: Array<String>
        get() = arrayValuesMinutes

    private lateinit var hoursPicker: NumberPicker
    private lateinit var minutesPicker: NumberPicker

    private var liveDataTime = MutableLiveData<LocalTime>()

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Only this constructor inflates the layout. The other two delegate here, so the pickers
        // exist before their own init call runs.
        inflate(context, R.layout.custom_time_picker, this)
        init()
    }

    constructor(context: Context) : this(context, null) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        init()
    }

    /**
     * Gives the pickers the full 0–23 and 0–59 index ranges until a step narrows them.
     */
    private fun init() {
        hoursPicker = findViewById(R.id.hoursPicker)
        minutesPicker = findViewById(R.id.minutesPicker)

        hoursPicker.minValue = 0
        hoursPicker.maxValue = 23

        minutesPicker.minValue = 0
        minutesPicker.maxValue = 59
    }

    fun setTime(time: LocalTime) : LocalTime {
        val currentHour = time.hour
        val currentMinutes = time.minute

        // Both values round up to the next allowed entry, and a value past the last entry comes
        // back as 24 or 60. With a 15-minute step, 10:50 gives minutes 60, which becomes 11:00 by
        // adding stepHours.
        var updatedHours = getClosest(currentHour, hoursArray, 24)
        val updatedMinutes = getClosest(currentMinutes, minutesArray, 60)
        var updated_Minutes = updatedMinutes
        if (updatedMinutes == 60) {
            updated_Minutes = 0
            updatedHours += stepHours
        }
        // Rounding past the last hour wraps to midnight. For example, 23:50 with a 15-minute step
        // becomes 00:00.
        if (updatedHours == 24) {
            updated_Minutes = 0
            updatedHours = 0
        }

        updatedHours.let {
            // The picker is positioned by the index of the matching two-digit string, so the
            // padding must match the array entries.
            val indexCurrentHour = hoursArray.indexOf(handleZeroes(it))
            hoursPicker.value = indexCurrentHour
        }

        updated_Minutes.let {
            val indexMinutes = minutesArray.indexOf(handleZeroes(it))
            minutesPicker.value = indexMinutes
        }

        // Returns the rounded time so the caller sees what the pickers now show. Seconds are
        // always 0.
        return LocalTime.of(updatedHours, updated_Minutes, 0)
    }

    // First value not below actualVal; specialVal when actualVal is above all of them.
    private fun getClosest(actualVal: Int, arrayCloseValues: Array<String>, specialVal: Int = 0): Int {
        // The scan assumes the array is ascending. An empty array yields 0.
        var nearest = 0
        for ((index, value) in arrayCloseValues.withIndex()) {
            if (actualVal <= value.toInt()) {
                nearest = value.toInt()
                break
            } else nearest = if (index == arrayCloseValues.size - 1) {
                specialVal
            } else {
                value.toInt()
            }
        }
        return nearest
    }

    fun setMaxTime(time: LocalTime) {
        maxTime = time
    }

    fun setMinimumTime(time: LocalTime) {
        minimumTime = time
    }

    // A step of 60 minutes or more also sets the hour step.
    fun setStepInMinutes(step: Int) {
        // The minute array below is built from this remainder, not from the full step.
        stepMinutes = step % 60
        // A step of exactly 60 or 0 leaves only 00. For 90, the remainder 30 gives 00 and 30.
        arrayValuesMinutes = if (stepMinutes == 0) arrayOf("00") else calculateMinutesValues(stepMinutes)
        minutesPicker.minValue = 0
        minutesPicker.maxValue = arrayValuesMinutes.size - 1
        minutesPicker.displayedValues = getFormattedValues(arrayValuesMinutes)
        // The hour step is the step in hours rounded up. 90 minutes gives 2, so hours 00, 02 … 22,
        // and any step from 1 to 60 gives 1.
        setStepHours(ceil((step / 60f).toDouble()).toInt())
    }

    private fun getFormattedValues(arrayValuesMinutes: Array<String>): Array<String> {
        val arr = mutableListOf<String>()
        arrayValuesMinutes.forEach { arr.add(String.format("%02d", it.toInt())) }
        return arr.toTypedArray()
    }

    private fun setStepHours(step: Int) {
        stepHours = step
        // A zero step, which setStepInMinutes(0) passes, leaves only hour 00 and avoids dividing
        // by zero.
        arrayValuesHours = if (step == 0) arrayOf("00") else calculateHoursValues(step)
        hoursPicker.minValue = 0
        hoursPicker.maxValue = arrayValuesHours.size - 1
        hoursPicker.displayedValues = getFormattedValues(arrayValuesHours)
    }

    private fun calculateMinutesValues(step: Int): Array<String> {
        // Uses integer division, so a step that does not divide 60, such as 7, gives 8 entries
        // from 00 to 49.
        val listStepsLength = 60 / step
        val newArrayStr = Array(listStepsLength) { "" }
        for (num in 0 until listStepsLength) {
            newArrayStr[num] = handleZeroes(num * step)
        }
        return newArrayStr
    }

    private fun calculateHoursValues(step: Int): Array<String> {
        // Builds the same sequence over 24 hours. A step of 5 gives 00, 05, 10, 15 and 20.
        val listStepsLength = 24 / step
        val newArrayStr = Array(listStepsLength) { "" }
        for (num in 0 until listStepsLength) {
            newArrayStr[num] = handleZeroes(num * step)
        }
        return newArrayStr
    }

    private fun handleZeroes(value: Int): String {
        return if (value < 10) {
            "0$value"
        } else value.toString()
    }

    fun setLiveData(pickerEndLiveData: MutableLiveData<LocalTime>) {
        liveDataTime = pickerEndLiveData
        // Each listener maps both pickers' indexes back through the value arrays and posts the
        // combined time. The changed picker supplies newVal, and the other picker supplies its
        // current value.
        hoursPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            val hour = arrayValuesHours[newVal].toInt()
            val currentTime = LocalTime.of(
                hour,
                arrayValuesMinutes[minutesPicker.value].toInt()
            )
            liveDataTime.value = currentTime
        }
        minutesPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            val hour = arrayValuesHours[hoursPicker.value].toInt()
            val currentTime = LocalTime.of(
                hour,
                arrayValuesMinutes[newVal].toInt()
            )
            liveDataTime.value = currentTime
        }
    }
}
