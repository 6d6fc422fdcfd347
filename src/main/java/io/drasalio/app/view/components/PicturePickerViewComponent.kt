/*
 * Lets a fragment pick a picture, either from the device gallery through the cropper's screen or
 * from a photo search screen, and publishes the choice as observable state. One MutableLiveData
 * holds the current result. setPicture, removePicture, the bus subscriber and handleActivityResult
 * all write to it, and the observer built in initialize redraws the preview and the button labels.
 * initialize must run before anything else, because it creates the binding and registers on the
 * bus. The crop result reaches this class only through handleActivityResult, which the class never
 * calls itself.
 */
package io.drasalio.app.view.components

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController

import androidx.core.os.bundleOf
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.squareup.otto.Subscribe

import io.drasalio.app.model.App
import io.drasalio.app.model.responses.UnsplashSearchResponse
import io.drasalio.app.model.utilities.DialogChoice
import io.drasalio.app.model.utilities.GlideRequests
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.app.model.utilities.setChoices
import io.drasalio.core.extensions.goneWhen
import io.drasalio.core.extensions.string
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.ComponentPicturePickerBinding

/**
 * requestCode tags the cropper launch, withUnsplash decides whether a choice dialog appears, and
 * constrainAspectRatio locks the crop frame.
 */
class PicturePickerViewComponent(
    key: String,
    private val requestCode: Int,
    private val withUnsplash: Boolean,
    private val constrainAspectRatio: Boolean,
    private val navController: NavController,
    private val glide: GlideRequests
) : ViewComponent(key) {

    /**
     * data holds a file path for FILE_PATH and a web address for WEB_URL. uri is set only for file
     * results.
     */
    data class PicturePickerResult(
        val data: String,
        val type: PicturePickerResultType,
        val uri: Uri? = null
    )

    enum class PicturePickerResultType {
        FILE_PATH, WEB_URL
    }

    private lateinit var binding: ComponentPicturePickerBinding
    /**
     * A null value means no picture is set. The observer then hides the preview and the remove
     * button.
     */
    private val _pickerResult = MutableLiveData<PicturePickerResult?>(null)
    val pickerResultLiveData: LiveData<PicturePickerResult?> = _pickerResult
    /**
     * Reads the current value synchronously. It is null until a picture is chosen.
     */
    val pickerResult: PicturePickerResult? get() = pickerResultLiveData.value

    override fun getLayoutRes(): Int = R.layout.component_picture_picker
    /**
     * Keeps repeated initialize calls from registering twice, and the ON_DESTROY handler from
     * unregistering twice.
     */
    private var isBusRegistered = false

    override fun initialize(fragment: Fragment, container: ViewGroup): View {
        super.initialize(fragment, container)
        if (!isBusRegistered) {
            App.bus.register(this)
            isBusRegistered = true
            // Unregistration is tied to the fragment's own lifecycle, not its view lifecycle, so
            // the subscription outlives view recreation.
            fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && isBusRegistered) {
                    App.bus.unregister(this)
                    isBusRegistered = false
                }
            })
        }
        binding = inflate(
            fragment.layoutInflater, container
        )
        // The binding has to be inflated first, since both setup methods dereference it.
        setupObservers(fragment)
        setupListeners()
        return binding.root
    }

    override fun deactivate() {
        super.deactivate()
        // Only detaches the view. The binding and the chosen picture survive until reactivate adds
        // the same view back.
        container.removeView(binding.root)
    }

    override fun reactivate() {
        super.reactivate()
        container.addView(binding.root)
    }

    private fun setupObservers(fragment: Fragment) {
        // The observer is bound to the view lifecycle, so it stops when the fragment's view is
        // destroyed.
        _pickerResult.observe(fragment.viewLifecycleOwner) { result ->
            binding.pickerImageView.goneWhen(result == null)
            binding.removePictureButton.goneWhen(result == null)

            if (result == null) {
                Utilities.applyOutlinedButtonStyle(binding.pickerButton)
                binding.pickerButton.setText(R.string.button_add_photo)
            } else {
                Utilities.applyInverseOutlinedButtonStyle(binding.pickerButton)
                binding.pickerButton.setText(R.string.button_change_photo)
            }

            // load image
            result?.let {
                when (result.type) {
                    PicturePickerResultType.FILE_PATH -> {
                        // File results are loaded from the content uri, not from the path stored
                        // in data.
                        glide.load(result.uri)
                            .into(binding.pickerImageView)
                    }
                    PicturePickerResultType.WEB_URL -> {
                        Utilities.loadImage(fragment, result.data, binding.pickerImageView) {
                            it.fitCenter()
                        }
                    }
                }
            }
            // Runs on every emission, including null.
            binding.pickerImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    private fun setupListeners() {
        binding.pickerButton.clickWithDebounce {
            requestFocus(binding.root)
            showActionsDialog()
        }

        binding.removePictureButton.clickWithDebounce {
            requestFocus(binding.root)
            removePicture()
        }
    }

    fun setPicture(url: String?) {
        // A null url still produces a non-null result with empty data, so the preview and the
        // remove button are shown.
        _pickerResult.value = PicturePickerResult(
            data = url ?: "",
            type = PicturePickerResultType.WEB_URL
        )
    }

    fun removePicture() {
        _pickerResult.value = null
    }

    // Unsplash module
    @Subscribe
    fun onUnsplashPhotoSelected(photo: UnsplashSearchResponse.UnsplashPhoto) {
        // Throws if the photo has no urls or no regular size.
        _pickerResult.value = PicturePickerResult(
            data = photo.urls!!.regular!!,
            type = PicturePickerResultType.WEB_URL
        )
    }

    fun handleActivityResult(resultCode: Int, data: Intent?) {
        // A cancelled or empty result leaves the current picture as it is. A missing crop result
        // or path sets the value to null, which clears it.
        if (resultCode == RESULT_OK && data != null) {
            val res = data.getParcelableExtra<CropImage.ActivityResult>(CropImage.CROP_IMAGE_EXTRA_RESULT)
            _pickerResult.value = res?.getUriFilePath(App.context)?.let {
                PicturePickerResult(
                    data = it,
                    type = PicturePickerResultType.FILE_PATH,
                    uri = res.uriContent
                )
            }
        }
    }

    private fun showActionsDialog() {
        // Without the search option the dialog is skipped, and the gallery opens straight away.
        // Inside this branch showWhen is always true.
        if (withUnsplash) {
            MaterialAlertDialogBuilder(fragment.requireActivity())
                .setNegativeButton(R.string.button_cancel, null)
                .setChoices(
                    DialogChoice(
                        title = fragment.string(R.string.button_select_photo),
                        onClick = { openExternalPicturePicker() }
                    ),
                    DialogChoice(
                        title = fragment.string(R.string.button_photo_search),
                        onClick = { openUnsplashFragment() },
                        showWhen = { withUnsplash },
                    )
                )
                .show()
        } else {
            openExternalPicturePicker()
        }
    }

    private fun openExternalPicturePicker() {
        // The cropper's screen picks the picture from the gallery first; its options are the
        // cropper's own CropImageOptions.
        CropImageOptions().apply {
            imageSourceIncludeGallery = true
            imageSourceIncludeCamera = false
            activityMenuIconColor = Utilities.getCurrentColor(fragment.requireContext())
            // Without the flag the crop frame has no preset ratio.
            if (constrainAspectRatio) {
                // This forces a locked 16:9 crop frame. Without fixAspectRatio the user could
                // resize it freely.
                aspectRatioX = 16
                aspectRatioY = 9
                fixAspectRatio = true
            }
            cropMenuCropButtonTitle = fragment.context?.getString(R.string.button_done)
            cropShape = CropImageView.CropShape.RECTANGLE
            // A ratio of 0 starts the crop window at the image edges, with no inset.
            initialCropWindowPaddingRatio = 0F
            allowFlipping = false
            // The options travel inside a bundle under CROP_IMAGE_EXTRA_BUNDLE, which is where the
            // cropper's activity reads them.
            Intent(fragment.requireContext(), CropImageActivity::class.java)
                .putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundleOf(CropImage.CROP_IMAGE_EXTRA_OPTIONS to this)).also {
                fragment.startActivityForResult(it, requestCode)
            }
        }
    }

    private fun openUnsplashFragment() {
        // The search screen's selection comes back as a bus event handled by
        // onUnsplashPhotoSelected, not as a navigation result.
        navController.navigate(R.id.unsplashFragment)
    }
}
