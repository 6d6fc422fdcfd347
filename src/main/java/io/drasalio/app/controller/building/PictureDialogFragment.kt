/*
 * Shows a modal dialog with a header image, an optional title, body text and up to two buttons,
 * all supplied through the constructor. Showing goes through a fragment transaction that tolerates
 * state loss and is recorded on the back stack. Once the layout is inflated, onViewCreated fills
 * the views and wires the buttons. onStart then sizes the window to the full width and the content
 * height. The dialog closes itself whenever its host pauses.
 */
package io.drasalio.app.controller.building

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.button.MaterialButton
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.core.extensions.gone
import io.drasalio.core.extensions.goneWhen
import io.drasalio.drasalio2.R

/**
 * Content and callbacks are held as constructor properties. A null textPositive hides the positive
 * button, and a null textNegative shows the default dismiss label.
 */
class PictureDialogFragment(
    private val title: String,
    private val content: String,
    private val imgResource: Int,
    private val textNegative: String? = null,
    private val textPositive: String? = null,
    private val listenerPositive: ((View) -> Unit)? = null,
    private val listenerNegative: ((View) -> Unit)? = null
) : DialogFragment() {

  companion object {

    /**
     * Passes every argument unchanged to the constructor, with the same defaults.
     */
    @JvmStatic
    fun newInstance(
        title: String,
        content: String,
        imgResource: Int,
        textNegative: String? = null,
        textPositive: String? = null,
        listenerPositive: ((View) -> Unit)? = null,
        listenerNegative: ((View) -> Unit)? = null
    ) = PictureDialogFragment(
        title, content, imgResource, textNegative, textPositive, listenerPositive, listenerNegative
    )
  }

  /**
   * Replaces the default show so it can commit while state may already be saved, and adds the
   * dialog to the back stack so Back pops it.
   */
  override fun show(manager: FragmentManager, tag: String?) {
    try {
      manager.beginTransaction().apply {
        add(this@PictureDialogFragment, tag)
        addToBackStack(null)
        commitAllowingStateLoss()
      }
    } catch (e: IllegalStateException) {
      // A failed transaction is reported to Crashlytics instead of crashing, and the dialog is
      // then simply not shown.
      FirebaseCrashlytics.getInstance().recordException(e)
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {// Set the custom layout.

    if (dialog != null) {
      // Clears the default window background, so only the inflated layout's own background is
      // visible.
      dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
    return inflater.inflate(R.layout.dialog_fragment_with_picture, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    //Apply text content to dialog elements.
    view.findViewById<TextView>(R.id.label_title).text = title
    // An empty title hides the label entirely rather than leaving a blank row.
    view.findViewById<TextView>(R.id.label_title).goneWhen(title == "")
    view.findViewById<TextView>(R.id.label_info).text = content

    view.findViewById<AppCompatImageView>(R.id.image_header).setImageResource(imgResource)
    // Falls back to the dismiss string when no negative text is given.
    view.findViewById<MaterialButton>(R.id.button_negative).text =
        textNegative ?: getString(R.string.button_dismiss)
    // The positive button appears only when its text is supplied.
    if (textPositive == null)
        view.findViewById<MaterialButton>(R.id.button_positive).gone()
    else
        view.findViewById<MaterialButton>(R.id.button_positive).text =
            textPositive ?: getString(R.string.button_yes)

    //This behavior applies to all custom dialog.
    view.findViewById<MaterialButton>(R.id.button_negative).clickWithDebounce { dismiss() }

    //Refine the behavior of other functional button based on custom requirements.
    listenerPositive?.let { listener ->
      view.findViewById<MaterialButton>(R.id.button_positive).setOnClickListener(listener)
    }
    // Registered after the default debounced dismiss handler, so the caller's handler is the last
    // one applied to this button.
    listenerNegative?.let { listener ->
      view.findViewById<MaterialButton>(R.id.button_negative).setOnClickListener(listener)
    }
  }

  override fun onStart() {
    super.onStart()
    //Make sure the custom dialog resize only according to the content height.
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  override fun onPause() {
    super.onPause()
    // Pausing the host, for example by leaving the app, closes the dialog rather than keeping it
    // across resume.
    dismiss()
  }
}
