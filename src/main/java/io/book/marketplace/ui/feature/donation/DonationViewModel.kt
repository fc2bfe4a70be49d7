/*
 * Drives the donation screen. It loads the book's gift config, keeps the reader's profile in the
 * DonationState held by StateViewModel, and turns screen actions into state changes. Each change
 * to stateFlow is mapped by toViewState into uiState. On load, the first gift is preselected only
 * if the wallet balance covers it. Sending calls the repository and raises the success or error
 * dialog flag. Send raises openStore when the balance falls short, and the screen clears it by
 * sending OpenStore back.
 */
package io.book.marketplace.ui.feature.donation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.base.model.getOrNull
import io.book.marketplace.base.utils.ignoreExceptions
import io.book.marketplace.base.utils.toStateFlow
import io.book.marketplace.data.feature.donation.DonationRepositoryImpl
import io.book.marketplace.domain.base.NoParam
import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.donation.GetDonationConfigUseCase
import io.book.marketplace.domain.feature.donation.model.DonationConfig
import io.book.marketplace.domain.feature.donation.model.DonationGift
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.SafeUseCaseExecutor
import io.book.marketplace.ui.common.UnitEvents
import io.book.marketplace.ui.common.UseCaseExecutor
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import result.valueOrNull

internal class DonationViewModel(
    savedStateHandle: SavedStateHandle,
    private val getDonationConfigUseCase: GetDonationConfigUseCase,
    private val donationRepository: DonationRepositoryImpl,
    private val subscribeToProfileUpdatesUseCase: ObserveProfileUseCase,
    private val useCaseExecutor: UseCaseExecutor,
    private val observableUseCaseExecutor: SafeUseCaseExecutor,
    private val analyticsManager: AnalyticsManager,
) : StateViewModel<DonationState>(DonationState.EMPTY) {

    /**
     * The "id" argument is required, and the !! throws if it is absent; chapterId stays null when
     * "chapter_id" is missing.
     */
    val bookId = BookId(savedStateHandle.get<String>("id")!!)
    private val chapterId = savedStateHandle.get<String>("chapter_id")?.let { ChapterId(it) }

    /**
     * mapLatest drops an unfinished mapping when a newer state arrives; the initial value gives
     * uiState content before the first emission.
     */
    val uiState: StateFlow<DonationUiState> = stateFlow.mapLatest { it.toViewState() }
        .toStateFlow(viewModelScope, DonationState.EMPTY.toViewState())

    /** Asks the screen to open the subscriptions: a premium gift needs one. */
    val effects = UnitEvents()

    init {
        loadDonationConfig()
        // Profile updates are copied into state after passing through ignoreExceptions, with null
        // profiles filtered out.
        updateStateOnEach(
            { profile -> copy(profile = profile.info) },
            subscribeToProfileUpdatesUseCase.execute()
                .ignoreExceptions()
                .filterNotNull()
        )

    }

    fun loadDonationConfig() {
        // The balance is read once per load from a single profile result; a missing profile or
        // wallet, or a failed call, counts as 0.
        viewModelScope.launch {
            (observableUseCaseExecutor.execute(subscribeToProfileUpdatesUseCase, NoParam).valueOrNull()
                ?.info?.wallet?.main ?: 0).let { currentBalance ->
                    updateStateOnEach(
                        { loadable -> mapInitialState(currentBalance, this, loadable) },
                        useCaseExecutor.executeAsFlow(getDonationConfigUseCase, bookId)
                    )
                }

        }
    }

    /**
     * Only the first gift is considered. With a balance of 50, a first gift priced 30 is selected
     * and one priced 80 gives null. Each call replaces selectedGift, so a reload can clear a
     * manual choice.
     */
    private fun mapInitialState(
        currentBalance: Int,
        state: DonationState,
        loadable: Loadable<DonationConfig>
    ): DonationState =
        loadable.getOrNull()?.donationGifts?.firstOrNull()
            .takeIf { it != null && it.price <= currentBalance }
            .also {
                // Logged as auto-selected each time a qualifying gift comes out of this mapping.
                if (it != null) analyticsManager.logDonateClick(bookId, chapterId, it, isReadyToSend = true, isAutoSelected = true)
            }
            .let { selectedGift ->
                state.copy(
                    donationConfig = loadable,
                    selectedGift = selectedGift,
                )
            }

    fun onAction(action: DonationAction) {
        when (action) {
            DonationAction.LoadConfig -> loadDonationConfig()
            is DonationAction.GiftSelected -> {
                val gift = action.gift
                // A premium gift with no profile loaded counts as unsubscribed, so the effect
                // fires instead of selecting.
                if (gift.isPremium && currentState.profile?.hasSubscription != true) {
                    effects.mutableEvents.tryEmit(Unit)
                } else {
                    // isReadyToSend compares the price with the main balance at the moment of the
                    // click.
                    analyticsManager.logDonateClick(bookId, chapterId, gift,
                        isReadyToSend = gift.price <= currentState.getMainBalance(), isAutoSelected = false)
                    reduceState { copy(selectedGift = gift) }
                }
            }
            // A gift the wallet cannot pay for opens the store instead.
            DonationAction.Send -> currentState.selectedGift?.let { gift ->
                if (gift.price <= currentState.getMainBalance()) sendGift(gift) else reduceState { copy(openStore = true) }
            }
            is DonationAction.SendGift -> sendGift(action.gift)
            // The screen sends OpenStore right after opening the store, so resetting here stops it
            // from opening again on the next state.
            DonationAction.OpenStore -> reduceState { copy(openStore = false) }
            DonationAction.CloseScreen -> reduceState { copy(closeScreen = false) }
            DonationAction.ShowError -> reduceState { copy(showErrorDialog = true) }
            DonationAction.ShowSuccess -> reduceState { copy(showSuccessDialog = true) }
            // Dismiss closes both dialogs together.
            DonationAction.Dismiss -> reduceState { copy(showErrorDialog = false, showSuccessDialog = false) }
            // Back is handled by the screen; an affordable selection needs nothing more here.
            DonationAction.Back, DonationAction.SendAvailable -> Unit
        }
    }

    /**
     * Each call launches on its own; isLoading does not stop a second request while one is in
     * flight.
     */
    fun sendGift(selectedGift: DonationGift) {
        viewModelScope.launch {
            // Set before the request and reset in both outcomes below, so loading never stays on
            // after a result.
            reduceState { copy(isLoading = true) }

            // chapterId may be null here; a failure only raises the error dialog flag and leaves
            // the selection unchanged.
            donationRepository.donate(bookId, chapterId, selectedGift.id).fold(
                onSuccess = {
                    reduceState { copy(isLoading = false, showSuccessDialog = true) }
                },
                onFailure = {
                    reduceState { copy(isLoading = false, showErrorDialog = true) }
                },
            )
        }
    }

}
