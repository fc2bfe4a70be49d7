/*
 * Renders an accent link whose action is a NavigationActionLambda built from 3 and onUnlock. That
 * lambda is stored in the composer and reused until composer.K reports a different onUnlock.
 */
package io.book.marketplace.ui.feature.batchunlock

import io.book.marketplace.ui.common.bookslist.NavigationActionLambda
import io.book.marketplace.ui.uikit.ButtonKit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

class UnlockButtonContent(
    val onUnlock: (BatchUnlockIntent) -> Unit
) : Function2<androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(
        composer: androidx.compose.runtime.i_2,
        changed: Int
    ) {
        // Skips when the composer reports nothing changed
        if (changed and 3 != 2 || !composer.h()) {
            // The L/F pair brackets the stored-callback lookup. A new lambda is built only when
            // onUnlock changed or composer.w() returns the i_2.a_2.a marker.
            composer.L(5004770)
            val onUnlock = onUnlock
            val changed = composer.K(onUnlock)
            var rememberedValue = composer.w()
            if (changed || rememberedValue == androidx.compose.runtime.i_2.a_2.a) {
                rememberedValue = NavigationActionLambda(3, onUnlock)
                composer.p(rememberedValue)
            }

            composer.F()

            // The link receives only the stored callback, and its other arguments are fixed.
            ButtonKit.AccentLink(
                rememberedValue as Function0<Unit>,
                0L,
                composer,
                0
            )

        } else {
            composer.D()
        }
    }
}
