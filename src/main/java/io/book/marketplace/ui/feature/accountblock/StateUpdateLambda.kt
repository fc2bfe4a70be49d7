/*
 * Routes three unrelated updates through one two-argument function object, picked by index:
 * drawing the account block screen, or returning a copied chapter footer or unlock state.
 */
package io.book.marketplace.ui.feature.accountblock

import androidx.compose.runtime.Composer
import recompose.ChangedFlags
import io.book.marketplace.domain.feature.myprofile.model.Profile
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterState
import io.book.marketplace.ui.feature.reader.paywall.unlock.UnlockState

/**
 * Shared two-argument function; [index] selects which update it performs.
 */
class StateUpdateLambda(marker: Byte, val index: Int) : (Any?, Any?) -> Any? {

    // Always selects the account block screen call.
    constructor(ignored: Int) : this(0, 0)

    override operator fun invoke(
        state: Any?,
        data: Any?,
    ): Any? {
        // Only 0 and 1 are exact matches; any other value, such as 2 or -1, falls to the
        // subscribed-user branch, and each branch casts its arguments unchecked, so a wrong
        // argument type throws ClassCastException.
        return when (index) {
            0 -> {
                AccountBlockScreen(state as Composer, ChangedFlags.update(1))
                Unit
            }
            1 -> {
                state as ChapterFooterState
                data as ReaderSettings

                // Returns a new state and leaves the passed-in one unchanged.
                state.copy(readerSettings = data)
            }
            else -> {
                state as UnlockState.SubscribedUserState
                data as Profile

                state.copy(
                    freeChaptersAvailable = null,
                    isAutomaticUnlockOptionAvailable = data.info.settings.autoUnlockPaidChapters,
                )
            }
        }
    }
}
