package io.book.marketplace.ui.navigation

import androidx.compose.runtime.Composer
import ca.o_2
import app.callbacks2.Q_2
import io.book.marketplace.ui.feature.authorization.AuthNavigation
import outline.ComposerGroups

class AuthorizationRouteLambda(
    val navigator: Q_2,
) : o_2<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        animatedContentScope: Any?,
        backStackEntry: Any?,
        composer: Any?,
        changed: Any?,
    ): Any? {
        val currentComposer = composer as Composer
        // Each callback is remembered in its own group for as long as the controller instance stays the same.
        currentComposer.L(5004770)
        val navigatorChanged = currentComposer.y(navigator)
        var navigateUp = currentComposer.w()
        val empty = Composer.Empty
        if (navigatorChanged || navigateUp === empty) {
            navigateUp = NavigateUpReferenceAlt(navigator)
            currentComposer.p(navigateUp)
        }
        // This takes its own change check for navigator rather than reusing navigatorChanged, so
        // each callback decides separately.
        val actionChanged = ComposerGroups.changedInNextGroup(currentComposer, 5004770, navigator)
        var actionCallback = currentComposer.w()
        if (actionChanged || actionCallback === empty) {
            // The integer argument differs between the two classes, 4 here and 2 below, so keep
            // each value with its class.
            actionCallback = NavControllerActions(navigator, 4)
            currentComposer.p(actionCallback)
        }
        val commandChanged = ComposerGroups.changedInNextGroup(currentComposer, 5004770, navigator)
        var commandCallback = currentComposer.w()
        if (commandChanged || commandCallback === empty) {
            commandCallback = NavControllerCommands(navigator, 2)
            currentComposer.p(commandCallback)
        }
        currentComposer.F()
        // Order is navigateUp, actions, then commands; all are () -> Unit, so a swap would still
        // compile.
        AuthNavigation(
            navigateUp as () -> Unit,
            actionCallback as () -> Unit,
            commandCallback as () -> Unit,
            currentComposer,
            0,
        )
        return Unit
    }
}
