/*
 * Renders a link button whose click handler wraps onAction; remember keeps that handler across
 * recompositions until onAction changes.
 */
package io.book.marketplace.ui.feature.editprofile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.book.marketplace.ui.feature.authorprofile.AuthorProfileEventHandler
import io.book.marketplace.ui.uikit.ButtonKit

@Composable
fun EditProfileActionListener(onAction: (EditProfileAction) -> Unit) {
    val clickAction = remember(onAction) { AuthorProfileEventHandler(3, onAction) }
    ButtonKit.LinkButton(clickAction, 0L)
}
