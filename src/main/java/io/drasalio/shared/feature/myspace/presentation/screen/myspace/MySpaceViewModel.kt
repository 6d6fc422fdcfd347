/*
 * Drives a "my space" screen by turning intents into state updates and one-shot events such as
 * navigation and errors. On the first appearance it loads the space and its entrance address. It
 * then builds two lists of menu actions, popular and other, in separate async blocks, keeping each
 * action only when its condition holds. Most click intents emit a navigation event directly. ACS
 * and smart-parcel clicks query availability again at click time to choose where to go. Shared
 * state is the MySpaceState held by the base class, plus a flag that blocks a second load.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.myspace

import io.drasalio.shared.MR
import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCase
import io.drasalio.shared.common.domain.useCase.GetAcsSettingsUseCase
import io.drasalio.shared.common.domain.useCase.GetCurrentSpaceEntranceUseCase
import io.drasalio.shared.common.domain.useCase.GetTenantSettingsUseCase
import io.drasalio.shared.common.domain.useCase.RetrieveSpaceSettingsUseCase
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.infrastructure.model.toDomain
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import io.drasalio.shared.feature.acs.domain.usecase.IsAirfobEnabledUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.GetCustomMenuItemsUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.GetMySpaceUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.IsBringmeAvailableUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.IsCalvinLivSpaceUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.IsFlexipassAvailableUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.IsInviteUserAvailableUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.IsSecomAvailableUseCase
import io.drasalio.shared.feature.myspace.presentation.model.CustomMenuItemType
import io.drasalio.shared.feature.myspace.presentation.model.CustomMenuViewItem

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Some use cases are internal rather than private, so the condition objects built from this view
 * model can call them.
 */
class MySpaceViewModel(
    private val getMySpace: GetMySpaceUseCase,
    private val getSpaceEntrance: GetCurrentSpaceEntranceUseCase,
    private val isInviteUserAvailable: IsInviteUserAvailableUseCase,
    internal val doesPermissionExist: DoesPermissionExistUseCase,
    internal val retrieveSpaceSettings: RetrieveSpaceSettingsUseCase,
    internal val getTenantSettings: GetTenantSettingsUseCase,
    private val getAcsSettings: GetAcsSettingsUseCase,
    private val isAirfobEnabled: IsAirfobEnabledUseCase,
    private val isSecomAvailable: IsSecomAvailableUseCase,
    private val isFlexipassAvailableUseCase: IsFlexipassAvailableUseCase,
    private val getCustomMenuItemsUseCase: GetCustomMenuItemsUseCase,
    private val isBringmeAvailable: IsBringmeAvailableUseCase,
    internal val isCalvinLivSpace: IsCalvinLivSpaceUseCase,
) : BaseIntentViewModel<MySpaceState, MySpaceIntent, MySpaceEvent>(
    initialState = MySpaceState()
) {
    /**
     * Set to true before any loading starts, so a later OnAppeared never reloads, even if the
     * first load only emitted errors.
     */
    private var hasAppeared = false

    /**
     * Maps each intent to a handler. An Action intent carries another intent, which is
     * re-dispatched through this same method.
     */
    override suspend fun applyIntent(intent: MySpaceIntent) {
        when (intent) {
            MySpaceIntent.OnAppeared ->
                this.initialize()
            MySpaceIntent.OnAcsClick ->
                this.onAcsClick()
            MySpaceIntent.OnDocumentsClick ->
                _events.emit(MySpaceEvent.NavigateToDocuments)
            MySpaceIntent.OnIssuesClick ->
                _events.emit(MySpaceEvent.NavigateToIssues)
            MySpaceIntent.OnMeteringClick ->
                _events.emit(MySpaceEvent.NavigateToMetering)
            MySpaceIntent.OnPeopleClick ->
                _events.emit(MySpaceEvent.NavigateToPeople)
            MySpaceIntent.OnSmartParcelsClick ->
                this.onSmartParcelsClick()
            MySpaceIntent.OnVisitorsClick ->
                _events.emit(MySpaceEvent.NavigateToVisitors)
            is MySpaceIntent.OnCustomMenuItemClick ->
                onCustomMenuItemClick(intent.customMenuItem)
            MySpaceIntent.OnSpaceDetailsClick ->
                this.onSpaceDetailsClick()

            MySpaceIntent.OnInviteUserClick -> {
                _events.emit(MySpaceEvent.NavigateToInviteUser)
            }
            is MySpaceIntent.Action ->
                applyIntent(intent.action.intent)
        }
    }

    private suspend fun initialize() {
        coroutineScope {
            // Load the screen data only on the first appearance
            if (hasAppeared) return@coroutineScope

            // Set before the first suspension point, so an OnAppeared handled while this load is
            // suspended also returns early.
            hasAppeared = true

            // Runs to completion before either menu load starts, so the space detail is updated in
            // state before the menu lists are.
            getSpaceDetail()

            val asyncPopularMenuItems =
                async { getPopularMenuItems() }

            val asyncOtherMenuItems =
                async { getOtherMenuItems() }

            // Both menu loads must finish before initialize returns. If either throws, the other
            // is cancelled and the exception propagates.
            awaitAll(asyncPopularMenuItems, asyncOtherMenuItems)
        }
    }

    internal suspend fun getSpaceDetail() {
        // A failed or null availability result counts as false, so the invite entry stays hidden.
        val canInvite = isInviteUserAvailable().getOrNull() == true
        when (val result = getMySpace()) {
            is Result.Success -> {
                var space = result.data
                // A failure here emits an error but still stores the space with its own address.
                // Only a failure of getMySpace itself leaves state untouched.
                when (val spaceEntrance = getSpaceEntrance()) {
                    is Result.Success -> {
                        val address = spaceEntrance.data.address.toDomain()
                        space = space.copy(address = address)
                    }
                    is Result.Error -> {
                        _events.emit(MySpaceEvent.Error(spaceEntrance.error))
                    }
                }
                update {
                    copy(showInviteUser = canInvite, mySpace = space)
                }
            }
            is Result.Error -> {
                _events.emit(MySpaceEvent.Error(result.error))
            }
        }
    }

    internal suspend fun getPopularMenuItems() {
        val isBringmeAvailable =
            isBringmeAvailable().getOrNull() == true

        val smartParcelsSettings =
            retrieveSpaceSettings()

        // If no settings are returned, smart parcels count as off.
        val isSmartParcelsOn =
            smartParcelsSettings != null && smartParcelsSettings.isSmartParcelsOn

        // The packages action appears if either Bringme is available or smart parcels are on; both
        // are read once before this call.
        val asyncSmartParcels =
            actionAsync(
                actionItem = {
                    MySpaceAction(
                        title = MySpaceAction.Title.Resource(MR.strings.title_packages),
                        actionLabel = MR.strings.label_see_details,
                        icon = MySpaceAction.Icon.Resource(MR.images.package_space),
                        intent = MySpaceIntent.OnSmartParcelsClick,
                    )
                },
                condition = {
                    isBringmeAvailable || isSmartParcelsOn
                }
            )

        // These four values are fetched once, up front, and handed to the ACS condition object.
        // Null or failed results become null or false.
        val acsSettings =
            getAcsSettings().getOrNull()

        val isAirfobEnabled =
            isAirfobEnabled().getOrNull() == true

        val isSecomAvailable =
            isSecomAvailable().getOrNull() == true

        val isFlexipass =
            isFlexipassAvailableUseCase().getOrNull() == true

        // The condition is an object built with this view model and the values above. Its decision
        // logic lives in that type.
        val asyncAcs =
            actionAsync(
                actionItem = {
                    MySpaceAction(
                        title = MySpaceAction.Title.Resource(MR.strings.label_access_system),
                        actionLabel = MR.strings.label_see_details,
                        icon = MySpaceAction.Icon.Resource(MR.images.key_space),
                        intent = MySpaceIntent.OnAcsClick,
                    )
                },
                condition = MySpaceViewModelGetPopularMenuItemsAcsClosure2(
                    acsSettings,
                    isAirfobEnabled,
                    isSecomAvailable,
                    isFlexipass,
                    this
                )
            )

        val asyncIssues =
            actionAsync(
                actionItem = {
                    MySpaceAction(
                        title = MySpaceAction.Title.Resource(MR.strings.label_issues),
                        actionLabel = MR.strings.label_see_details,
                        icon = MySpaceAction.Icon.Resource(MR.images.tool_space),
                        intent = MySpaceIntent.OnIssuesClick,
                    )
                },
                condition = MySpaceViewModelGetPopularMenuItemsIssuesClosure2(this)
            )

        val asyncDocuments =
            actionAsync(
                actionItem = {
                    MySpaceAction(
                        title = MySpaceAction.Title.Resource(MR.strings.title_documents),
                        actionLabel = MR.strings.label_see_details,
                        icon = MySpaceAction.Icon.Resource(MR.images.file_text_space),
                        intent = MySpaceIntent.OnDocumentsClick
                    )
                },
                condition = MySpaceViewModelGetPopularMenuItemsDocumentsClosure2(this)
            )

        val asyncMetering =
            actionAsync(
                actionItem = {
                    MySpaceAction(
                        title = MySpaceAction.Title.Resource(MR.strings.title_energy_consumption),
                        actionLabel = MR.strings.label_see_details,
                        icon = MySpaceAction.Icon.Resource(MR.images.zap_space),
                        intent = MySpaceIntent.OnMeteringClick,
                    )
                },
                condition = MySpaceViewModelGetPopularMenuItemsMeteringClosure2(this)
            )

        val asyncVisitors =
            actionAsync(
                actionItem = {
                    MySpaceAction(
                        title = MySpaceAction.Title.Resource(MR.strings.title_visitors),
                        actionLabel = MR.strings.label_see_details,
                        icon = MySpaceAction.Icon.Resource(MR.images.user_space),
                        intent = MySpaceIntent.OnVisitorsClick,
                    )
                },
                condition = MySpaceViewModelGetPopularMenuItemsVisitorsClosure2(this)
            )

        // List order, not creation order, sets display order: ACS, issues, visitors, documents,
        // packages, metering. filterNotNull drops actions whose condition failed. For example, if
        // only issues and metering pass, the result is [issues, metering].
        val items =
            listOf(
                asyncAcs,
                asyncIssues,
                asyncVisitors,
                asyncDocuments,
                asyncSmartParcels,
                asyncMetering,
            ).awaitAll().filterNotNull()

        update {
            copy(mySpacePopularActions = items)
        }
    }

    /**
     * Standard and custom items load in separate async blocks. flatten keeps standard items ahead
     * of custom ones.
     */
    internal suspend fun getOtherMenuItems() = coroutineScope {
        val standardItems =
            async {
                getStandardMenuItems()
            }

        val customItems =
            async {
                getCustomMenuItems()
            }

        val items =
            awaitAll(standardItems, customItems)
                .flatten()
                .filterNotNull()

        update {
            copy(mySpaceOtherActions = items)
        }
    }

    /**
     * Holds a single People action, shown only when its condition object returns true.
     */
    private suspend fun getStandardMenuItems(): List<MySpaceAction> {
        val people = actionAsync(
            actionItem = {
                MySpaceAction(
                    title = MySpaceAction.Title.Resource(MR.strings.label_people),
                    icon = MySpaceAction.Icon.Resource(MR.images.users),
                    intent = MySpaceIntent.OnPeopleClick,
                )
            },
            condition = MySpaceViewModelGetStandardMenuItemsPeopleClosure2(this)
        )

        // Yields an empty list when the People condition is false.
        return listOf(people).awaitAll().filterNotNull()
    }

    /**
     * Builds the action first and then evaluates the condition, returning the action or null.
     * Because coroutineScope returns only after its child completes, the Deferred handed back is
     * already finished, and its condition has already run.
     */
    private suspend fun actionAsync(
        actionItem: () -> MySpaceAction,
        condition: suspend () -> Boolean
    ): Deferred<MySpaceAction?> = coroutineScope {
        async {
            // The item is always constructed, even when the condition later turns out false.
            val item = actionItem()
            val isConditionTrue = condition()

            if (isConditionTrue) {
                item
            } else {
                null
            }
        }
    }

    private suspend fun getCustomMenuItems(): List<MySpaceAction> {
        return when (val result = getCustomMenuItemsUseCase()) {
            is Result.Error -> {
                // On failure an error event is emitted and an empty list is returned, so the
                // standard items are still shown.
                _events.emit(MySpaceEvent.Error(result.error))
                emptyList()
            }
            is Result.Success -> {
                // Each custom item gets a plain-text title and a remote icon. Its click intent
                // carries the whole item, so the click handler can read its type, id and title.
                result.data
                    .map { menuItem ->
                        MySpaceAction(
                            title = MySpaceAction.Title.Plain(menuItem.title),
                            icon = MySpaceAction.Icon.Remote(menuItem.iconUrl),
                            intent = MySpaceIntent.OnCustomMenuItemClick(customMenuItem = menuItem)
                        )
                    }
            }
        }
    }

    private suspend fun onAcsClick() {
        // A missing or failed settings result gives null integrations, which makes both reader
        // checks below false.
        val integrations = getAcsSettings().getOrNull()?.integrations
        // Matching ignores case through lowercase. find returns only the first integration of that
        // type, so if that entry is off, any later entry of the same type is never checked.
        val isAccessy = integrations?.find { it.cardReaderType.lowercase() == "accessy" }?.isOn == true
        val isParakey = integrations?.find { it.cardReaderType.lowercase() == "parakey" }?.isOn == true
        val isSecom = isSecomAvailable().getOrNull() == true
        val isFlexipass = isFlexipassAvailableUseCase().getOrNull() == true

        // Order sets priority: Accessy, then Parakey, Secom, Flexipass, and finally the generic
        // ACS screen. For example, with both Parakey and Secom on, only NavigateToParakey is
        // emitted.
        when {
            isAccessy -> _events.emit(MySpaceEvent.NavigateToAccessy)
            isParakey -> _events.emit(MySpaceEvent.NavigateToParakey)
            isSecom -> _events.emit(MySpaceEvent.NavigateToSecom)
            isFlexipass -> _events.emit(MySpaceEvent.NavigateToFlexipass)
            else -> _events.emit(MySpaceEvent.NavigateToAcs)
        }
    }

    private suspend fun onSpaceDetailsClick() {
        // Does nothing while no space is in state, for example before the first load succeeds or
        // after getMySpace failed.
        state.value.mySpace?.let { space ->
            _events.emit(MySpaceEvent.NavigateToSpaceDetail(space.id))
        }
    }

    private suspend fun onSmartParcelsClick() {
        // Queried again at click time rather than reusing the value read when the menu was built.
        val isBringmeAvailable =
            isBringmeAvailable().getOrNull() == true

        // Bringme takes precedence; every other case, including a failed check, goes to smart
        // parcels.
        when {
           isBringmeAvailable ->
                _events.emit(MySpaceEvent.NavigateToBringme)
            else ->
                _events.emit(MySpaceEvent.NavigateToSmartParcels)
        }
    }

    private suspend fun onCustomMenuItemClick(customMenuItem: CustomMenuViewItem) {
        // Only the ExternalUrl type is handled. It emits OpenUrl carrying the URL plus the item's
        // id and title.
        when(val type = customMenuItem.type) {
            is CustomMenuItemType.ExternalUrl -> {
                _events.emit(
                    MySpaceEvent.OpenUrl(
                        url = type.url,
                        id = customMenuItem.id,
                        title = customMenuItem.title
                    )
                )
            }
        }
    }
}
