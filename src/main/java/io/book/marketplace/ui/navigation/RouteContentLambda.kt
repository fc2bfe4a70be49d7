package io.book.marketplace.ui.navigation

import P9.h_2
import androidx.compose.runtime.Composer
import ca.o_2
import app.callbacks2.Q_2
import io.book.marketplace.ui.feature.authorprofile.AuthorProfileEntry
import io.book.marketplace.ui.feature.invitefriends.InviteFriendsRoute

/**
 * Content for two routes, chosen by kind: 0 shows the author profile entry, and any other value
 * shows the invite-friends route.
 */
class RouteContentLambda(
    val navigator: Q_2,
    val screenState: h_2<*>,
    val kind: Int,
) : o_2<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        animatedContentScope: Any?,
        backStackEntry: Any?,
        composer: Any?,
        changed: Any?,
    ): Any? {
        val currentComposer = composer as Composer
        when (kind) {
            0 -> {
                // The navigate-up callback is remembered for as long as the controller instance stays the same.
                currentComposer.L(5004770)
                val navigatorChanged = currentComposer.y(navigator)
                var navigateUp = currentComposer.w()
                if (navigatorChanged || navigateUp === Composer.Empty) {
                    navigateUp = NavigateUpRef4(navigator)
                    currentComposer.p(navigateUp)
                }
                currentComposer.F()
                // Here screenState must be an AuthorProfileState, or the cast throws
                // ClassCastException.
                AuthorProfileEntry(
                    navigateUp as () -> Unit,
                    screenState as AuthorProfileState,
                    currentComposer,
                    0,
                )
            }

            else -> {
                // This follows the kind 0 pattern but builds NavigateUpSignal, and screenState
                // must be a BatchUnlockState.
                currentComposer.L(5004770)
                val navigatorChanged = currentComposer.y(navigator)
                var navigateUp = currentComposer.w()
                if (navigatorChanged || navigateUp === Composer.Empty) {
                    navigateUp = NavigateUpSignal(navigator)
                    currentComposer.p(navigateUp)
                }
                currentComposer.F()
                InviteFriendsRoute(
                    navigateUp as () -> Unit,
                    screenState as BatchUnlockState,
                    currentComposer,
                    0,
                )
            }
        }
        // The result is always Unit, whichever branch runs.
        return Unit
    }
}
