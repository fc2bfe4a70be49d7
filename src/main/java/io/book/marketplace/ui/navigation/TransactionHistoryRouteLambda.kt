package io.book.marketplace.ui.navigation

import androidx.compose.runtime.Composer
import ca.o_2
import app.callbacks2.Q_2
import io.book.marketplace.ui.feature.transactionhitory.TransactionHistoryScreen

/**
 * Route content for transaction history, which takes no screen state and only a navigate-up
 * callback.
 */
class TransactionHistoryRouteLambda(
    val navigator: Q_2,
) : o_2<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        animatedContentScope: Any?,
        backStackEntry: Any?,
        composer: Any?,
        changed: Any?,
    ): Any? {
        val currentComposer = composer as Composer
        // The navigate-up callback is remembered for as long as the controller instance stays the same.
        currentComposer.L(5004770)
        val navigatorChanged = currentComposer.y(navigator)
        var navigateUp = currentComposer.w()
        // Composer.Empty means nothing is stored yet, so the first composition always builds a
        // NavigateUpRef5.
        if (navigatorChanged || navigateUp === Composer.Empty) {
            navigateUp = NavigateUpRef5(navigator)
            currentComposer.p(navigateUp)
        }
        currentComposer.F()
        TransactionHistoryScreen(
            navigateUp as () -> Unit,
            currentComposer,
            0,
        )
        return Unit
    }
}
