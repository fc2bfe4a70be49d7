/*
 * Converts ReaderState into the ReaderUiState the screen renders. Loading, error and the chapter
 * component collapse into one content state, and the special offer is reduced to a deadline in
 * seconds.
 */
package io.book.marketplace.ui.feature.reader

import io.book.marketplace.domain.feature.specialoffer.model.SpecialOfferState
import io.book.marketplace.ui.feature.reader.audio.AudioComponent

import java.util.concurrent.TimeUnit

fun ReaderState.toScreenState(): ReaderUiState {
    val currentChapterComponent = currentChapterComponent
    // Loading takes priority over an error, so loading=true together with an error still yields
    // Loading; a state with neither flag and no component also shows as Loading.
    val contentState = when {
        loading -> ContentState.Loading
        error != null -> ContentState.Error
        currentChapterComponent != null -> ContentState.Content(currentChapterComponent)
        else -> ContentState.Loading
    }
    // Offer deadline in epoch seconds; not shown while the audio player is active
    val specialOfferDate = if (currentChapterComponent !is AudioComponent) {
        when (specialOffer) {
            is SpecialOfferState.AvailableWithDeadline -> {
                // The millisecond timestamp is truncated, not rounded, so 1,999 ms gives 1 second.
                TimeUnit.MILLISECONDS.toSeconds(specialOffer.date.time)
            }
            else -> null
        }
    } else null

    // The toolbar also shows on errors and with the audio dialog even when controls are hidden,
    // while the bottom bar follows controllersVisible alone. openRemovedBook carries the book ID
    // only when isBookExists is false, not when it is null.
    return ReaderUiState(
        closeScreen = closeScreen,
        openNextBook = openNextBook,
        openRemovedBook = bookId.takeIf { isBookExists == false },
        showErrorDialog = showErrorDialog,
        readerSettings = readerSettings,
        showToolbar = controllersVisible || error != null || showAudioDialog,
        showBottomBar = controllersVisible,
        inLibrary = inLibrary,
        currentChapter = currentChapter,
        chaptersDrawerState = chaptersDrawerState,
        currentChapterCommentsCount = currentChapterCommentsCount,
        specialOfferState = specialOfferDate,
        showShareBookDialog = showShareDialog,
        isShareLinkLoading = isShareLinkLoading,
        openAppReview = showRateApp,
        endBookComponent = endBookComponent,
        contentState = contentState,
        openAdultContentDisclaimer = openAdultContentDisclaimer,
        showOpenAudioDialog = showAudioDialog
    )
}
