/*
 * Drives the reader's locked-chapter screen for the book and chapter ids taken from saved state.
 * At construction it builds the ad component, starts watching the profile, and requests the
 * chapter paywall. An already available chapter closes the screen at once. Otherwise it registers
 * a LordaZaComponent built from the formatted chapter content and an unlock or store component,
 * then publishes both in one state update. Components read the current ad unlock from stateFlow,
 * and closing is reported once through closeScreenEvent.
 */
package io.book.marketplace.ui.feature.reader.paywall

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import lordaza.LordaZaComponent
import io.book.marketplace.base.utils.ignoreExceptions
import io.book.marketplace.data.feature.chapter.ChaptersRepositoryImpl
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.chapter.model.ChapterRequest
import io.book.marketplace.domain.feature.chapter.model.ChapterStatus
import io.book.marketplace.domain.feature.myprofile.MyProfileRepository
import io.book.marketplace.domain.feature.paywall.GetChapterPaywallUseCase
import io.book.marketplace.domain.feature.paywall.GetNavigateUpDestinationUseCase
import io.book.marketplace.domain.feature.reader.settings.GetReaderSettingsUseCase
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.Component
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.SharedEvents
import io.book.marketplace.ui.common.UnitEvents
import io.book.marketplace.ui.feature.reader.ChapterIdHolder
import io.book.marketplace.ui.feature.reader.audio.service.AudioBookManager
import io.book.marketplace.ui.feature.reader.paywall.PaywallState.AdFullUnlock
import io.book.marketplace.ui.feature.reader.paywall.PaywallState.CloseState
import io.book.marketplace.ui.feature.reader.paywall.ad.AdComponent
import io.book.marketplace.ui.feature.reader.paywall.ad.AdComponentFactory
import io.book.marketplace.ui.feature.reader.paywall.store.StoreFactory
import io.book.marketplace.ui.feature.reader.paywall.unlock.UnlockComponent
import io.book.marketplace.ui.feature.reader.paywall.unlock.UnlockComponentFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.text.spans.HtmlFormatter

class PaywallViewModel(
    ////////////////////////////////////
    // Components
    ////////////////////////////////////
    private val adComponentFactory: AdComponentFactory,
    private val unlockComponentFactory: UnlockComponentFactory,
    private val storeComponentFactory: StoreFactory,
    ////////////////////////////////////
    // Data
    ////////////////////////////////////
    savedStateHandle: SavedStateHandle,
    getReaderSettingsUseCase: GetReaderSettingsUseCase,
    internal val getNavigateUpDestinationUseCase: GetNavigateUpDestinationUseCase,
    private val getChapterPaywallUseCase: GetChapterPaywallUseCase,
    private val chapterChangedEventBus: ChapterIdHolder,
    internal val chaptersRepository: ChaptersRepositoryImpl,
    myProfileRepository: MyProfileRepository,
    private val audioBookManager: AudioBookManager,
    internal val analyticsManager: AnalyticsManager,
    private val chapterContentFormatter: HtmlFormatter
) : StateViewModel<PaywallState>(PaywallState()) {

    /**
     * The non-null assertions make construction throw when the "id" or "chapter_id" key is missing
     * from the saved state.
     */
    internal val bookId = BookId(savedStateHandle["id"]!!)
    private val chapterId = ChapterId(savedStateHandle["chapter_id"]!!)

    /**
     * Settings are read once here, and pageName below depends on them, so a later change of
     * control type does not rename the analytics page.
     */
    val readerSettings: ReaderSettings = getReaderSettingsUseCase.execute()

    val openReplenishmentEvent = UnitEvents()
    val openSubscriptionEvent = SharedEvents<String>()

    /**
     * Starts as null, meaning the screen is open. Once set to a CloseState, closeWithSuccess's
     * compareAndSet can no longer replace it.
     */
    internal val mutableState = MutableStateFlow<CloseState?>(null)
    val closeScreenEvent = mutableState.asStateFlow()

    /**
     * This name is the analytics page for every component and for the content_show event. For
     * example, the AUDIO control type gives "audio_locked_chapter".
     */
    internal val pageName: String = if (readerSettings.controlType == ReaderSettings.ControlType.AUDIO) {
        "audio_locked_chapter"
    } else {
        "locked_chapter"
    }

    /**
     * Built at construction, before the paywall loads, so ad callbacks work independently of the
     * load result. The last callback keeps the ad unlock in the state in step with the server.
     */
    private val adComponent: AdComponent = adComponentFactory.create(
        pageName,
        bookId,
        chapterId,
        ::toggleLoading,
        ::showErrorDialog,
        ::closeWithSuccess,
        { adUnlock -> reduceState { copy(adFullUnlock = adFullUnlock?.copy(adUnlock = adUnlock)) } }
    ).registerComponent()

    /**
     * These are filled only by a successful paywall load. They stay null while loading and after a
     * failed request.
     */
    var chapterMetadata: ChapterMetadata? = null
    var chaptersMetadata: List<ChapterMetadata>? = null

    init {
        // Loading is shown before the request is launched, and any ad-limit dialog is cleared
        // until the paywall says otherwise.
        reduceState { copy(isLoading = true, showAdLimitDialog = false) }

        // A purchase that brings the wallet up to the price swaps the store for the unlock component.
        myProfileRepository.getProfile()
            .filterNotNull()
            .onEach { ChangePaywallIfNeedRef(this)(it) }
            .ignoreExceptions()
            .launchIn(viewModelScope)

        // The first lambda of fold handles a loaded paywall. The second only ends loading and sets
        // isError, so no components are created on failure.
        viewModelScope.launch {
            getChapterPaywallUseCase.getChapterPaywall(ChapterRequest(bookId, chapterId)).fold(
                { paywall ->
                    chapterMetadata = paywall.chapterMetadata
                    chaptersMetadata = paywall.chaptersMetadata

                    // An already unlocked chapter closes at once without building components. In
                    // that case isLoading is left true.
                    if (paywall.status == ChapterStatus.AVAILABLE) {
                        closeWithSuccess()
                        return@fold
                    }

                    val unlockAvailable = paywall.isAvailableToUnlock
                    // The flag tells analytics whether the user could unlock right away or is sent
                    // to the store.
                    analyticsManager.trackEvent(
                        "content_show",
                        pageName,
                        mapOf("is_ready_to_unlock" to unlockAvailable),
                        false
                    )

                    val audioBackgroundInfo = audioBookManager.run {
                        // Audio background info is built only when the playing book is this book,
                        // a chapter is current, and the locked chapter has audio. A missing title
                        // or cover becomes an empty string.
                        if (bookPlaying?.id == bookId && currentChapter != null && paywall.chapterMetadata.hasAudio) {
                            AudioBackgroundInfo(bookPlaying?.title.orEmpty(), bookPlaying?.coverUrl.orEmpty())
                        } else {
                            null
                        }
                    }

                    // This is null when the paywall offers no ad unlock. Otherwise the ad unlock
                    // is paired with the payer flag.
                    val adFullUnlock = paywall.adUnlock?.let { AdFullUnlock(it, paywall.isPayer) }

                    // Destroy current component
                    currentState.lordaZaComponent?.let(::detachComponent)
                    // The chapter content is formatted from its HTML form before being passed to
                    // the new component.
                    val chapterContent = chapterContentFormatter.fromHtmlWithQuotes(paywall.content)

                    // Create new component
                    val lordaZaComponent = LordaZaComponent(
                        audioBackgroundInfo,
                        paywall.chapterMetadata,
                        chapterContent
                    ).registerComponent()

                    // Destroy current component
                    currentState.paywallComponent?.let(::detachComponent)

                    // Create new component
                    val paywallComponent = if (paywall.isAvailableToUnlock) {
                        // A chapter the user can unlock gets the unlock component. Any other
                        // chapter gets the store, which offers ads, subscription and top-up.
                        createUnlockComponent(paywall.chapterMetadata, paywall.chaptersMetadata, adFullUnlock)
                    } else {
                        // Here showError and showErrorDialog both raise the same error dialog.
                        // Top-up stops audio playback before signalling the screen.
                        // adFullUnlockSubscription passes on each non-null ad unlock from state,
                        // so updates from the ad callback reach the store.
                        storeComponentFactory.create(
                            pageName,
                            toggleLoading = ::toggleLoading,
                            showError = ::showErrorDialog,
                            showErrorDialog = ::showErrorDialog,
                            showAd = { showAd() },
                            openSubscription = { openSubscriptionEvent.emitEvent(it) },
                            openReplenishment = {
                                audioBookManager.stopPlayback()
                                openReplenishmentEvent.emitSignal()
                            },
                            navigateUp = ::navigateUp,
                            chapterMetadata = paywall.chapterMetadata,
                            adFullUnlock = adFullUnlock,
                            adFullUnlockSubscription = stateFlow
                                .map { it.adFullUnlock }
                                .filterNotNull()
                        )
                    }.registerComponent()

                    // All load results go into one state update, so observers never see the new
                    // components alongside a stale loading flag.
                    reduceState {
                        copy(
                            isLoading = false,
                            showAdLimitDialog = paywall.showLimitExceedDialog,
                            adFullUnlock = adFullUnlock,
                            lordaZaComponent = lordaZaComponent,
                            paywallComponent = paywallComponent
                        )
                    }
                },
                { reduceState { copy(isLoading = false, isError = true) } }
            )
        }
    }

    /**
     * Registers the receiver with this view model and returns it, so each component can be
     * registered in the expression that creates it.
     */
    internal fun <T : Component> T.registerComponent(): T = also { this@PaywallViewModel.registerComponent(it) }

    fun closeWithSuccess() {
        // The chapter id is announced before the close state is set, so listeners learn of the
        // unlock even when the screen was already closing.
        chapterChangedEventBus.events.tryEmit(chapterId)
        // Only the first close takes effect. If a CloseState is already present, the compare fails
        // and it is kept.
        mutableState.compareAndSet(expect = null, update = CloseState(true, null))
    }

    /**
     * The component gets the same loading, error, close, ad and navigation callbacks as the store.
     * It follows the state's ad unlock through the same filtered stream.
     */
    internal fun createUnlockComponent(
        chapterMetadata: ChapterMetadata,
        chaptersMetadata: List<ChapterMetadata>,
        adFullUnlock: AdFullUnlock?
    ): UnlockComponent {
        return unlockComponentFactory.createComponent(
            bookId = bookId,
            chapterId = chapterId,
            analyticsPage = pageName,
            toggleLoading = ::toggleLoading,
            showErrorDialog = ::showErrorDialog,
            closeWithSuccess = ::closeWithSuccess,
            showAd = ::showAd,
            navigateUp = ::navigateUp,
            chaptersMetadata = chaptersMetadata,
            chapterMetadata = chapterMetadata,
            adFullUnlock = adFullUnlock,
            adFullUnlockSubscription = stateFlow.map { it.adFullUnlock }.filterNotNull()
        )
    }

    /**
     * The up destination is delivered through the close state, not by direct navigation.
     */
    fun navigateUp() {
        // Loading the destination can suspend, so it runs in viewModelScope and is cancelled with
        // the view model.
        viewModelScope.launch {
            NavigateUpDestinationLoader(this@PaywallViewModel).load()
        }
    }

    /**
     * Nothing is shown while the state holds no ad unlock, as happens before the paywall loads or
     * when none is offered.
     */
    fun showAd() {
        val adUnlock = currentState.adFullUnlock?.adUnlock
        if (adUnlock != null) {
            adComponent.show(adUnlock)
        }
    }

    fun submitAction(action: PaywallAction) {
        // Secondary runs the dialog-closing work in a coroutine, and Quaternary is deliberately
        // ignored.
        when (action) {
            PaywallAction.Primary -> showAd()
            PaywallAction.Secondary -> viewModelScope.launch { CloseAdsLimitExceedDialogCoroutine(this@PaywallViewModel)() }
            PaywallAction.Tertiary -> navigateUp()
            PaywallAction.Quaternary -> Unit
            PaywallAction.Quinary -> reduceState { copy(showErrorDialog = false) }
        }
    }

    /**
     * The ad, store and unlock components call this to show or hide the shared loading indicator.
     */
    private fun toggleLoading(isLoading: Boolean) {
        reduceState { copy(isLoading = isLoading) }
    }

    /**
     * The flag stays set until a Quinary action clears it.
     */
    private fun showErrorDialog() {
        reduceState {
            copy(showErrorDialog = true)
        }
    }

}
