// The view properties that the Kotlin Android Extensions plugin (kotlin-android-extensions,
// removed in Kotlin 1.8) generated for layout/fragment_add_visitor_simple_item: each finds its view by id.
package kotlinx.android.synthetic.main.fragment_add_visitor_simple_item.view

import io.drasalio.drasalio2.R

val android.view.View.textLabel: android.widget.TextView
    get() = findViewById(R.id.textLabel)

val android.view.View.inputText: com.google.android.material.textfield.TextInputEditText
    get() = findViewById(R.id.inputText)
