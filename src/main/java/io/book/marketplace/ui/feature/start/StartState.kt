/*
 * Start screen state: an optional error plus how far app startup has got.
 */
package io.book.marketplace.ui.feature.start

import io.book.marketplace.ui.common.error.UiError

data class StartState(
    val error: UiError?,
    val initializationState: InitializationState,
) {

    enum class InitializationState { LOADING, UPDATE_REQUIRED, INITIALIZED }

    companion object {
        /**
         * Startup begins as LOADING with no error; only a successful launch moves it on.
         */
        val INITIAL = StartState(error = null, initializationState = InitializationState.LOADING)
    }

}
