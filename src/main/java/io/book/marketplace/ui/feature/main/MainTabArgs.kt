package io.book.marketplace.ui.feature.main

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Event bus carrying MainRoute values: a tab selected again while active, so that tab resets to
 * its initial state.
 */
class MainTabArgs {
    val events = MutableSharedFlow<MainRoute>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
}

/** The name MainViewModel and the discover tab give the same bus. */
typealias SetInitialStateEventBus = MainTabArgs
