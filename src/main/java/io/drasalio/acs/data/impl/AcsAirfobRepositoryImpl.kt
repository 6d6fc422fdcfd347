/*
 * Wraps a BLE/NFC access-control library behind the repository interface, keeping its state in
 * step with a list of AcsVirtualCard entries held in preferences. initialize bridges the library's
 * init callback into a coroutine and sets the background and NFC flags from preferences. When the
 * library already holds a card at that point, initialize also loads it, starts scanning and
 * attaches logging listeners. issueCard registers a card from the API's CSN under SiteId and
 * appends a matching entry. loadCard and removeCard rewrite the whole preferences list, matching
 * library cards to entries by mKey and touching only entries with acsMethodType 3.
 */
package io.drasalio.acs.data.impl

import android.content.Context

import co.touchlab.kermit.Logger

import com.belrevo.android.libsupremaac.AcInitListener
import com.belrevo.android.libsupremaac.SupremaAc

import io.drasalio.acs.data.AcsAirfobRepository
import io.drasalio.acs.data.AirfobApi
import io.drasalio.android.acs.R
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.errors.AcsErrorResult
import io.drasalio.core.domain.model.AcsVirtualCard
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Holds no mutable fields of its own; all card state lives in the library and in
 * preferences.acsVirtualCards.
 */
class AcsAirfobRepositoryImpl(
    private val context: Context,
    private val supremaAc: SupremaAc,
    private val appResources: AppResources,
    private val preferences: PreferencesRepository,
    private val settings: SettingsRepository,
    private val api: AirfobApi
) : AcsAirfobRepository {
    /**
     * SiteId is passed to init and setCardDataCustom, stored as the mKey of issued cards, and
     * compared against usingCard in issueCard, so all four uses must agree.
     */
    private companion object {
        // TODO: fetch the site id from some sort of configuration.
        const val SiteId = "14936"
    }

    /**
     * Suspends until the library calls initCallback, resuming with Success on true and
     * AirfobInitFailed on false.
     */
    override suspend fun initialize(): Result<Unit> {
        // Initialize AirFOB library
        return suspendCancellableCoroutine { cont ->
            supremaAc.init(
                context,
                SiteId,
                preferences.allowAirfobBackground,
                appResources.getString(R.string.airfob_in_progress_title),
                io.drasalio.android.core.R.drawable.ic_key,
                "",
                object : AcInitListener {
                    override fun initCallback(success: Boolean) {
                        if (success) {
                            // setting background flag
                            supremaAc.setBleBackgroundFlag(preferences.allowAirfobBackground)
                            // NFC background is on only when both preferences are true; with
                            // background true and NFC false it is false. updateRunInBackground and
                            // updateUseNfc apply the same rule and must stay consistent with it.
                            supremaAc.setNFCBackgroundFlag(preferences.allowAirfobBackground && preferences.allowAirfobNfc)

                            // setting grace time to 1 second.
                            supremaAc.setSDKValidityGraceTime(1000)

                            // setting methods: BLE always on, NFC follows the preference
                            supremaAc.setBleFlag(true)
                            // BLE is always enabled, while NFC follows the stored preference.
                            supremaAc.setNFCFlag(preferences.allowAirfobNfc)

                            // load card and start ble scan if there is a card added on initialization
                            if (supremaAc.cardIdList.isNotEmpty()) {
                                // start only if user has a card already
                                supremaAc.loadCard()
                                supremaAc.startBleScan()
                                // Event listeners are registered only in this branch, so an init
                                // that finds no card attaches no logging; issueCard does not call
                                // setListeners.
                                setListeners()
                                supremaAc.setAuthStateNoti(
                                    appResources.getString(R.string.airfob_in_progress_title),
                                    io.drasalio.android.core.R.drawable.ic_key,
                                    appResources.getString(R.string.airfob_in_progress_body)
                                )
                            } else {
                                // still set the status.
                                supremaAc.setAuthStateNoti(
                                    appResources.getString(R.string.airfob_in_progress_title),
                                    io.drasalio.android.core.R.drawable.ic_key,
                                    appResources.getString(R.string.airfob_in_progress_no_card_body)
                                )
                            }

                            // Success is returned whether or not a card exists; only the
                            // notification body differs.
                            cont.resume(Result.Success(Unit))
                        } else {
                            cont.resume(Result.Error(AcsErrorResult.AirfobInitFailed))
                        }
                    }
                }
            )
        }
    }

    /**
     * Listeners only log. Each override calls super first, so the base listener behaviour still
     * runs.
     */
    private fun setListeners() {
        val logger = Logger.withTag("Airfob")
        supremaAc.setEventListener(object : SupremaAc.BleEventListener() {
            override fun onGuardTimeStarted(timeout: Int) {
                super.onGuardTimeStarted(timeout)
                logger.i { "BLE connection to a device started" }
            }

            override fun onGuardTimeFinished() {
                super.onGuardTimeFinished()
                logger.i { "BLE connection to a device finished" }
            }

            override fun onResult(result: Int) {
                super.onResult(result)
                logger.i { "BLE communication command returned" }
            }

            // The library's error code is logged as a raw number.
            override fun onError(errorCode: Int) {
                super.onError(errorCode)
                logger.e { "BLE error $errorCode" }
            }
        },
            object : SupremaAc.NfcEventListener() {
                override fun onSendData(result: Int, card_id: Int) {
                    super.onSendData(result, card_id)
                    logger.i { "NFC communication completed" }
                }

                override fun onError(errorCode: Int) {
                    super.onError(errorCode)
                    logger.e { "NFC error $errorCode" }
                }
            })
    }

    /**
     * Always returns Success. Preferences are left untouched, so stored cards survive a stop.
     */
    override suspend fun stop(): Result<Unit> {
        supremaAc.clear();
        supremaAc.stopBleScan();
        supremaAc.stopService();
        supremaAc.clearAuthStateNoti();
        return Result.Success(Unit)
    }

    override suspend fun issueCard(): Result<AcsVirtualCard> {
        val spaceId = settings.currentSpaceId
        // Without a current space the API is never called.
        if (spaceId == null) {
            return Result.Error(SpaceErrorResult.SpaceIdNotFound)
        }

        return when (val result = api.issueCard(spaceId = spaceId)) {
            is Result.Success -> {
                // A response without a CSN yields IssueCardFailed, and the library is not touched.
                result.data.csn?.let { cardCsn ->
                    supremaAc.setCardDataCustom(cardCsn, SiteId)
                    supremaAc.setCardActivated(true)
                    supremaAc.startBleScan()

                    // The card is accepted only if the library reports SiteId as the card in use
                    // after setCardDataCustom. Otherwise the activation and scan set above stay in
                    // place and LoadCardFailed is returned.
                    if (SiteId == supremaAc.usingCard) {
                        // Both id and cardCode come from cardId, which becomes an empty string
                        // when null.
                        val card = createCard(
                            cardId = result.data.cardId.orEmpty(),
                            cardCode = result.data.cardId.orEmpty(),
                            mKey = SiteId
                        )
                        // Appended without a duplicate check, so issuing twice leaves two entries
                        // with the same mKey.
                        preferences.acsVirtualCards = preferences.acsVirtualCards + card

                        return Result.Success(card)
                    }

                    return Result.Error(AcsErrorResult.LoadCardFailed)
                }

                return Result.Error(AcsErrorResult.IssueCardFailed)
            }

            is Result.Error -> Result.Error(result.error)
        }
    }

    override suspend fun loadCard(): Result<AcsVirtualCard> {
        // The library's result decides the path: true syncs statuses, false may purge stored
        // entries.
        val cardLoaded = supremaAc.loadCard()
        if (cardLoaded) {
            val storedCards = preferences.acsVirtualCards
            val loadedCardId = supremaAc.usingCard
            // Only type-3 entries change. With stored mKeys [A, B] and usingCard B, A becomes
            // "inactive" and B "active", while other method types pass through unchanged.
            preferences.acsVirtualCards = storedCards.map { card ->
                if (card.acsMethodType == 3) {
                    if (card.mKey == loadedCardId) {
                        card.copy(status = "active")
                    } else {
                        card.copy(status = "inactive")
                    }
                } else {
                    card
                }
            }
            // Relies on a stored card whose mKey equals usingCard; LoadCardFailed is returned if
            // none matches, for example when preferences were cleared while the library still
            // holds a card.
            val loadedCard = preferences.acsVirtualCards.firstOrNull { it.mKey == loadedCardId }
                ?: return Result.Error(AcsErrorResult.LoadCardFailed)
            return Result.Success(loadedCard)
        }

        // Entries are dropped only when the library lists no cards at all. If it still lists some,
        // preferences stay as they are, and the result is LoadCardFailed either way.
        val cardIds = supremaAc.cardIdList
        if (cardIds.isNullOrEmpty()) {
            val cards = preferences.acsVirtualCards
            // The any check skips rewriting preferences when there is nothing to remove.
            if (cards.any { it.acsMethodType == 3 }) {
                preferences.acsVirtualCards = preferences.acsVirtualCards.filter { it.acsMethodType != 3 }
            }
        }

        return Result.Error(AcsErrorResult.LoadCardFailed)
    }

    override suspend fun setCardActive(card: AcsVirtualCard): Result<Unit> {
        // Passes card.mKey, as removeCard and loadCard identify the library card by mKey.
        supremaAc.setUsingCard(card.mKey)
        // Activation followed by a scan mirrors the steps issueCard performs after registering a
        // card. Always returns Success.
        supremaAc.setCardActivated(true)
        supremaAc.startBleScan()
        return Result.Success(Unit)
    }

    /**
     * The entry is found by id, but the library removes the card by its mKey.
     */
    override suspend fun removeCard(cardId: String): Result<Unit> {
        val acsVirtualCard = preferences.acsVirtualCards.firstOrNull { it.id == cardId }
        if (acsVirtualCard == null) return Result.Error(AcsErrorResult.CardNotFound)

        supremaAc.removeAcCard(acsVirtualCard.mKey)
        // Scanning stops on every removal; setCardActive or issueCard starts it again.
        supremaAc.setCardActivated(false)
        supremaAc.stopBleScan()
        // The filter drops every entry sharing that id, not just the first match.
        preferences.acsVirtualCards = preferences.acsVirtualCards.filter { it.id != acsVirtualCard.id }
        return Result.Success(Unit)
    }

    override suspend fun connectToNearestDevice(): Result<Unit> {
        // The library's boolean becomes Success or ConnectionFailed.
        return if (supremaAc.connectNearestDevice()) {
            Result.Success(Unit)
        } else {
            Result.Error(AcsErrorResult.ConnectionFailed)
        }
    }

    /**
     * Reads the stored NFC preference rather than taking it as an argument. It does not save
     * runInBackground, so the caller must persist it for the next initialize.
     */
    override suspend fun updateRunInBackground(runInBackground: Boolean): Result<Unit> {
        supremaAc.setBleBackgroundFlag(runInBackground)
        supremaAc.setNFCBackgroundFlag(runInBackground && preferences.allowAirfobNfc)
        return Result.Success(Unit)
    }

    override suspend fun updateUseNfc(useNfc: Boolean): Result<Unit> {
        supremaAc.setNFCFlag(useNfc)
        // NFC in the background needs both NFC and background enabled, using the stored background
        // preference.
        supremaAc.setNFCBackgroundFlag(useNfc && preferences.allowAirfobBackground)
        return Result.Success(Unit)
    }

    //TODO: refactor all this stuff into Mappers and Models
    private fun createCard(cardId: String, cardCode: String, mKey: String): AcsVirtualCard {
        // Every card built here is type 3 and starts "active" with an empty deviceId. loadCard
        // later recomputes its status against usingCard.
        return AcsVirtualCard(
            id = cardId,
            acsMethodType = 3,
            cardName = "Airfob",
            userName = preferences.userEmail,
            spaceName = settings.currentSpaceName.orEmpty(),
            status = "active",
            cardColor = io.drasalio.android.core.R.color.colorAirfob,
            mKey = mKey,
            deviceId = "",
            cardCode = cardCode
        )
    }
}
