/*
 * Wraps a UI kit action button whose click sends PromoAction.Close to the actioner given at
 * construction; invoking the instance draws the button.
 */
package io.book.marketplace.ui.feature.weeklyreaders

import androidx.compose.runtime.Composable
import io.book.marketplace.ui.uikit.ButtonKit.ActionButton

internal class ActionButtonContent(
    private val actioner: (PromoAction) -> Unit
) {

    @Composable
    operator fun invoke() {
        ActionButton(
            onClick = { actioner.invoke(PromoAction.Close) }
        )
    }

}
