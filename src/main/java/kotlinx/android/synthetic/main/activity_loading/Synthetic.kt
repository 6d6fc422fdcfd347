// The view properties that the Kotlin Android Extensions plugin (kotlin-android-extensions,
// removed in Kotlin 1.8) generated for layout/activity_loading: each finds its view by id.
package kotlinx.android.synthetic.main.activity_loading

import io.drasalio.drasalio2.R

val android.app.Activity.onboarding_pager: androidx.viewpager.widget.ViewPager
    get() = findViewById(R.id.onboarding_pager)

val android.app.Activity.tab_layout: com.google.android.material.tabs.TabLayout
    get() = findViewById(R.id.tab_layout)

val android.app.Activity.layout_loading: android.view.View
    get() = findViewById(R.id.layout_loading)

val android.app.Activity.buttonsContainer: android.widget.LinearLayout
    get() = findViewById(R.id.buttonsContainer)

val android.app.Activity.button_facebook: com.google.android.material.button.MaterialButton
    get() = findViewById(R.id.button_facebook)

val android.app.Activity.button_email: com.google.android.material.button.MaterialButton
    get() = findViewById(R.id.button_email)
