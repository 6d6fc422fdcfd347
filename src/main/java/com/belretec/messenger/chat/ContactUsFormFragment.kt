/*
 * Hosts a contact-us form screen: onCreate loads the forms Koin module, and onViewCreated resolves
 * FormViewModel lazily and wires its LiveData streams to the view. A submit event from the view
 * model asks for a file. That request goes through the document picker, the picked file's info is
 * read, and the file is handed back to the view model for upload. Opening an attachment builds a
 * view intent. When an exported viewer resolves, read access is granted to each matching app and
 * recorded in grantedUris so onDestroy can revoke it. Window insets size a status-bar strip and
 * keep the root container above the bottom system insets.
 */
package com.belretec.messenger.chat

import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.belretec.messenger.R
import com.belretec.messenger.form.without.conversation.data.entity.ValidationDto
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter

class ContactUsFormFragment : BaseFragment2(R.layout.dixa_fragment_contact_us_form) {

    var viewModelFactory: Form? = null

    val binding: ContactUsFormBinding by ViewLifecycleOwnerDelegate(FragmentBindingFactory())

    var fileHelper: FormBinder? = null

    var navigator: SubmitFormBinding? = null

    /**
     * Resolved from the root Koin scope on first use (onViewCreated), after onCreate has loaded
     * the form module that defines it.
     */
    val viewModel: FormViewModel by lazy {
        KoinScopes.rootScopeOf(KoinInitializer.koinApp).get(FormViewModel::class, null, null)
    }

    /**
     * Registered at construction, since activity result launchers must be registered before the
     * fragment is started; each picker result goes to onFilePicked.
     */
    private val pickFileLauncher =
        registerForActivityResult(DocumentPickerContract()) { onFilePicked(it) }

    /**
     * Read grants handed to viewer apps, revoked when the fragment is destroyed.
     */
    private val grantedUris: MutableList<Pair<String, Uri>> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        KoinInitializer.koinApp.koin.loadModules(arrayOf(FormsModule.formsModule).asList())
    }

    override fun onDestroy() {
        // revokeUriPermission with a target package exists only from API 26, so on older versions
        // the recorded grants leave the list without a revoke call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for ((packageName, grantedUri) in grantedUris) {
                context?.revokeUriPermission(packageName, grantedUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
        grantedUris.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupInsets()
        setupWindowInsets()

        setupToolbar()

        // uiState drives form rendering through EventObserver and errorEvents go to ErrorObserver,
        // while submit events are wired separately in observeEvents against the view lifecycle.
        viewModel.uiState.observeData(EventObserver(this))
        observeEvents()
        viewModel.errorEvents.observeData(ErrorObserver(this))

        setupCloseButtons()
    }

    /**
     * Renders the loaded form again whenever its files change, while the view lives (EventObserver
     * starts it for each loaded form; the screen lacks it: FormFilesCollector is its body).
     */
    internal suspend fun collectFormEvents(state: FormRequested) = FormFilesCollector(this, state).collect()

    private fun setupToolbar() {
        // The header motion layout jumps straight to the expanded-without-agent end state, because
        // a zero-length transition run to its end shows no animation.
        binding.header.motionLayout.apply {
            setTransition(R.id.collapsed_no_agent, R.id.expanded_no_agent_closed)
            setTransitionDuration(0)
            transitionToEnd()
        }

        // Both gradient ends come from user settings and are converted with toInt, as
        // GradientDrawable takes packed ARGB ints. The top colour also fills the status-bar strip
        // so the two read as one band.
        val start = viewModel.userSettings.gradientColors.first.toInt()
        val end = viewModel.userSettings.gradientColors.second.toInt()
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            colors = intArrayOf(start, end)
        }.also {
            binding.header.motionLayout.background = it
            binding.viewStatusBar.setBackgroundColor(start)
        }

        binding.header.imageViewArrowBack.setOnClickListener(FunctionClickListener { v: View ->
            onArrowBackClick(
                v
            )
        })
    }

    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view: View, insets: WindowInsetsCompat ->
            applyStatusBarInset(
                view,
                insets
            )
        }
    }

    private fun observeEvents() {
        // Each submit event payload is cast to String, so any other payload type throws
        // ClassCastException here; the string is the file request forwarded to onFileRequested.
        viewModel.submitEvents.observe(viewLifecycleOwner, FunctionObserver4<Any?> { onFileRequested(it as String) })
    }

    private fun setupCloseButtons() {
        binding.primaryCloseBar.button.setOnClickListener(FunctionClickListener { v: View -> onBackClick(v) })
        binding.secondaryCloseBar.button.setOnClickListener(FunctionClickListener { v: View -> onCloseClick(v) })
    }

    /**
     * The header arrow and both close bars all navigate up through the view model's router.
     */
    private fun onArrowBackClick(v: View) {
        viewModel.navigationRouter.navigateUp()
    }

    private fun onBackClick(v: View) {
        viewModel.navigationRouter.navigateUp()
    }

    private fun onCloseClick(v: View) {
        viewModel.navigationRouter.navigateUp()
    }

    private fun setupInsets() {
        binding.constraintLayoutRootContainer.applyInsetter { configureInsets(this) }
    }

    /**
     * A pick is dropped silently if the picker returns no pair, the URI is null, or queryFileInfo
     * cannot read the file's info. Otherwise the pair's first value goes unchanged as the first
     * argument to uploadAttachment.
     */
    private fun onFilePicked(uiAttachment: Pair<String, Uri?>?) {
        if (uiAttachment != null) {
            val uri = uiAttachment.second
            if (uri != null) {
                val context = requireContext()
                val attachment = context.queryFileInfo(uri)
                if (attachment != null) {
                    viewModel.uploadAttachment(uiAttachment.first, attachment)
                }
            }
        }
    }

    private fun onFileRequested(requestedFile: String) {
        // An empty request never opens the picker; any other string is passed as the picker's
        // input.
        if (requestedFile.isNotEmpty()) {
            pickFileLauncher.launch(requestedFile)
        }
    }

    private fun configureInsets(insetterDsl: InsetterDsl) {
        // In Insetter's argument order these two flags select the IME and navigation-bar insets.
        insetterDsl.type(true, true) { configureMargin(this) }
    }

    private fun configureMargin(it: InsetterApplyTypeDsl) {
        // Only the bottom margin takes those insets, so the container sits above the keyboard or
        // navigation bar while its other sides stay in place.
        it.margin(false, false, false, true)
    }

    /**
     * Sets the status-bar strip's height to the top status-bar inset, so a 63 px inset gives a 63
     * px tall strip. Reassigning layoutParams makes the view request a new layout. The insets are
     * returned unconsumed so child views still receive them.
     */
    private fun applyStatusBarInset(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val insetsCompat = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val statusBar = binding.viewStatusBar
        val layoutParams = statusBar.layoutParams
        val layoutParams1 = layoutParams as ViewGroup.LayoutParams
        layoutParams1.height = insetsCompat.top
        statusBar.layoutParams = layoutParams
        return insets
    }

    companion object {

        /**
         * Converts validation DTOs one-to-one, in input order, into rule objects. Each is built
         * with an empty first argument and the DTO's own regex, MIME type list or limit, so
         * [Regex(r), MaxTextSize(500)] becomes [RegexValidationRule("", r), MaxTextSize("", 500)].
         * Any other variant becomes OptionalError(""), and an empty input returns an empty list.
         */
        @JvmStatic
        fun mapValidations(validations: List<ValidationRule>): ArrayList<FormError3> {
            // Presized to the input length, since exactly one entry is added per validation.
            val validationFields: ArrayList<FormError3> = ArrayList(validations.size)
            for (validation in validations) {
                validationFields.add(
                    when (validation) {
                        is ValidationDto.Regex -> RegexValidationRule("", validation.regex)
                        is ValidationDto.MimeTypes -> MimeTypes(
                            "",
                            validation.validMimeTypes
                        )

                        is ValidationDto.MaxTextSize -> MaxTextSize(
                            "",
                            validation.limit
                        )

                        is ValidationDto.MaxSingleFileSize -> MaxSingleFileSize(
                            "",
                            validation.limit
                        )

                        is ValidationDto.MaxTotalFilesSize -> MaxTotalFileSize(
                            "",
                            validation.limit
                        )

                        else -> OptionalError("")
                    }
                )
            }

            return validationFields
        }
    }

    fun openAttachment(file: LocalFile) {
        var uri: Uri
        // On a parse failure the raw URI is logged, a snackbar shows on the coordinator layout,
        // and the method returns without launching anything.
        try {
            uri = Uri.parse(file.uri)
        } catch (throwable: Exception) {
            Logger.log(2, String.format("Failed to open a file from uri. Uri=%s", *arrayOf(file.uri)), null, throwable)
            val string = R.string.dixa_open_file_error
            val root = binding.coordinatorLayout

            showSnackbar(string, root)
            return
        }

        // The resolver may return no MIME type, in which case the intent carries the URI without a
        // type.
        val mimeType = requireContext().contentResolver.getType(uri)
        val openIntent = Intent(Intent.ACTION_VIEW)
        openIntent.setDataAndType(uri, mimeType)
        openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The task flags are added alongside the read grant added just above, which the launched
        // viewer receives with the intent.
        openIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        // With flag 0 this returns the best matching activity. The grant-and-launch path runs only
        // if that activity exists and is exported, so other apps can start it.
        val resolveActivity = openIntent.resolveActivityInfo(requireContext().packageManager, 0)
        if (resolveActivity != null && resolveActivity.exported) {
            val packageManager = requireContext().packageManager
            // The ResolveInfoFlags overload exists from Android 13; older versions use the int
            // form. Both apply MATCH_DEFAULT_ONLY, keeping only activities that accept the default
            // category startActivity uses.
            val resInfoList: List<ResolveInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.queryIntentActivities(
                    openIntent,
                    PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
                )
            } else {
                packageManager.queryIntentActivities(openIntent, PackageManager.MATCH_DEFAULT_ONLY)
            }

            val packageNames: MutableList<String> = ArrayList()
            for (resolveInfo in resInfoList) {
                packageNames.add(resolveInfo.activityInfo.packageName)
            }

            // Every app that can handle the intent gets access to the file
            for (packageName in packageNames) {
                requireContext().grantUriPermission(
                    packageName,
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                // Each grant is recorded with its package for revocation in onDestroy. Two
                // matching viewer apps give two grants and two entries, and opening the same file
                // again adds the pairs again.
                grantedUris.add(Pair(packageName, uri))
            }

            startActivity(openIntent)
        } else {
            // No exported viewer for this file, show the downloads screen instead
            startActivity(Intent(DownloadManager.ACTION_VIEW_DOWNLOADS))
        }
    }
}
