package io.book.marketplace.ui.feature.main

/**
 * One-shot requests MainViewModel hands to the main screen.
 */
sealed interface MainEvent {
    /** Continue reading: open the reader on the last unfinished book. */
    object GoToReader : MainEvent

    /** Leave the app. */
    object CloseApp : MainEvent

    /** Switch to the library tab. */
    object GoToLibrary : MainEvent
}
