/*
 * Hosts the person card in Compose and drives it through one view model. onViewCreated starts
 * collecting the view model's one-shot events and, on first creation only, sends OnAppeared with
 * the arguments. FragmentContent renders the collected state and turns taps into intents.
 * Reporting takes a detour through a dialog, whose choice onItemClick maps to a reason string. The
 * events come back as toasts, back navigation, e-mail and dialer intents, or a move to the
 * one-to-one chat flow.
 */
package io.drasalio.people.presentation.person

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import io.drasalio.android.people.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.core.presentation.compose.AvatarFrame
import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.core.presentation.compose.components.SpaceButtonOutlined
import io.drasalio.core.presentation.compose.components.WrapLoading
import io.drasalio.core.presentation.dialog.ReportOptionsDialog
import io.drasalio.navigation.Navigable
import io.drasalio.navigation.NavigationFlow
import io.drasalio.shared.common.presentation.style.SpacePadding
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A person's card (nav_person, and the people list's personFragment): name, role, contacts and
 * hobbies, with chat, e-mail, call, report and block. Arguments: "key_id" (the person's id) and
 * "key_is_important" (an important contact of the space).
 */
class PersonFragment : ComposeFragment(), ReportOptionsDialog.DialogItemClickListener {

    /**
     * Koin view model scoped to this fragment, so it and its state outlive configuration changes
     * of the fragment.
     */
    private val viewModel: PersonFragmentViewModel by viewModel()

    override fun provideAnalytics() = AnalyticsData(ScreenAnalytics.USER_PROFILE)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected in the view lifecycle's scope, so collection stops when the view is destroyed
        // and starts again with a new view. It is launched before OnAppeared is sent.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect(::onEvent)
        }
        // Only on first creation: after a recreation with saved state the load is not sent again.
        if (savedInstanceState == null) {
            // A missing id becomes an empty string and a missing flag becomes false.
            // requireArguments throws when the fragment has no arguments bundle at all.
            viewModel.onIntent(
                PersonIntent.OnAppeared(
                    requireArguments().getString(KEY_ID).orEmpty(),
                    requireArguments().getBoolean(KEY_IS_IMPORTANT),
                )
            )
        }
    }

    @Composable
    override fun FragmentContent() {
        // Every state emission recomposes the card.
        val state by viewModel.state.collectAsState()
        WrapLoading(isLoading = state.isLoading, modifier = Modifier.fillMaxSize()) {
            // Card actions go straight to the view model as intents, except report, which opens
            // the dialog first.
            PersonContent(state, viewModel::onIntent, ::openReportDialog)
        }
    }

    private fun onEvent(event: PersonEvent) {
        // E-mail opens a mailto: URI with ACTION_SENDTO. A call opens a tel: URI with ACTION_DIAL,
        // so the dialer shows the number rather than calling. The chat gets the full name as its
        // name, the person's userId as the sole interlocutor, no conversation id and groupChat
        // false. It does nothing when the activity is not Navigable.
        when (event) {
            is PersonEvent.Error -> toast(event.error.getMessage())
            PersonEvent.NavigateBack -> findNavController().popBackStack()
            // A blocked user's card is left at once, after the confirmation toast.
            PersonEvent.BlockUserSuccessful -> {
                toast(getString(R.string.title_user_blocked))
                findNavController().popBackStack()
            }
            // A report keeps the card open; only the toast confirms it.
            PersonEvent.ReportUserSuccessful -> toast(getString(io.drasalio.android.core.R.string.title_account_has_been_reported))
            is PersonEvent.SendAnEmail ->
                startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${event.email}")))
            is PersonEvent.MakeACall -> startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${event.phone}")))
            is PersonEvent.NavigateToGroupChat -> (requireActivity() as? Navigable)?.navigate(
                NavigationFlow.GroupChatFlow(
                    args = bundleOf(
                        "conversationId" to null,
                        "chatName" to "${event.person.firstName} ${event.person.lastName}",
                        "interlocutorItem" to arrayListOf(event.person.userId),
                        "groupChat" to false,
                    )
                )
            )
        }
    }

    /**
     * A null message shows no toast.
     */
    private fun toast(message: String?) = message?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }

    private fun openReportDialog() {
        // Shown on the parent fragment manager with this fragment as the click listener, so the
        // chosen option arrives in onItemClick.
        ReportOptionsDialog.newInstance(getString(R.string.button_report), this).also { it.show(parentFragmentManager, it.tag) }
    }

    /**
     * Maps the dialog's three report buttons to the reason strings sent to the view model. Any
     * other item, null included, returns before an intent is sent. data is not read.
     */
    override fun onItemClick(item: String?, data: Any?) {
        val reason = when (item) {
            ReportOptionsDialog.DIALOG_BTN_REPORT_1 -> "OFFENSIVE"
            ReportOptionsDialog.DIALOG_BTN_REPORT_2 -> "VIOLENT_OR_PROHIBITED"
            ReportOptionsDialog.DIALOG_BTN_REPORT_3 -> "SEXUALLY_INAPPROPRIATE"
            else -> return
        }
        viewModel.onIntent(PersonIntent.OnReportUserClick(reason))
    }

    companion object {
        /**
         * Argument keys read in onViewCreated; callers must put the same strings into the bundle.
         */
        const val KEY_ID = "key_id"
        const val KEY_IS_IMPORTANT = "key_is_important"
    }
}

/**
 * Scrollable, centred column of the card; each section appears only when its data is present.
 */
@Composable
private fun PersonContent(state: PersonState, onIntent: (PersonIntent) -> Unit, onReport: () -> Unit) = Column(
    modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .padding(SpacePadding.medium),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.spacedBy(SpacePadding.medium),
) {
    val person = state.personViewItem
    // Checked before the null person, since a private profile has no personViewItem yet must still
    // show its label.
    if (state.isPrivate) {
        Text(text = stringResource(R.string.label_private_profile), style = MaterialTheme.typography.titleLarge)
        return@Column
    }
    // Nothing more is drawn until the person is loaded.
    person ?: return@Column
    // A blank avatar URL is passed as null, not as an empty string.
    AvatarFrame(avatar = person.avatarUrl.ifBlank { null }, size = 96.dp)
    // trim drops the space left by an empty name part: first "Ana" and last "" give "Ana ", shown
    // as "Ana".
    Text(text = "${person.firstName} ${person.lastName}".trim(), style = MaterialTheme.typography.displayMedium)
    // A null or blank role shows no line.
    person.roleName?.takeIf { it.isNotBlank() }?.let { Text(text = it, style = MaterialTheme.typography.titleMedium) }
    // One line per address, only while unit information is visible.
    if (state.isUnitInformationVisible) person.tenantAddresses.forEach { Text(text = it) }
    if (person.about.isNotBlank()) Text(text = person.about, modifier = Modifier.fillMaxWidth())
    // Hobby titles are joined with the default ", " separator: Chess and Yoga give "Chess, Yoga".
    if (state.hobbies.isNotEmpty()) Text(text = state.hobbies.joinToString { it.title }, modifier = Modifier.fillMaxWidth())
    if (state.canChat) {
        SpaceButton(onClick = { onIntent(PersonIntent.OnChatClick) }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.button_chat))
        }
    }
    // The contact buttons are labelled with the address or number itself and are hidden when it is
    // blank.
    if (person.email.isNotBlank()) {
        SpaceButtonOutlined(onClick = { onIntent(PersonIntent.OnEmailClick) }, modifier = Modifier.fillMaxWidth()) { Text(person.email) }
    }
    if (person.phone.isNotBlank()) {
        SpaceButtonOutlined(onClick = { onIntent(PersonIntent.OnPhoneClick) }, modifier = Modifier.fillMaxWidth()) { Text(person.phone) }
    }
    // Important contacts of the space can be neither reported nor blocked from here.
    if (!state.isImportantContact) {
        // Report sends no intent here; it opens the dialog, and the reason follows through
        // onItemClick.
        SpaceButtonOutlined(onClick = onReport, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.button_report)) }
        SpaceButtonOutlined(onClick = { onIntent(PersonIntent.OnBlockUserClick) }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.button_block_user))
        }
    }
}
