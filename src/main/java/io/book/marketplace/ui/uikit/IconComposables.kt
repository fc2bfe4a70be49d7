/*
 * Supplies icon slots. Three objects each draw a drawable with Image, and matching properties
 * expose them as plain composable lambdas for slot parameters. The leading and trailing icons both
 * show the notifications drawable, and the avatar shows the person drawable.
 */
package io.book.marketplace.ui.uikit

import io.book.marketplace.R
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object IconComposables {
    object LeadingIconComposable {
        @Composable
        operator fun invoke() {
            // With a null contentDescription, accessibility services treat the image as decorative
            // and announce nothing.
            Image(
                painter = painterResource(id = R.drawable.ic_notifications),
                contentDescription = null
            )
        }
    }

    object TrailingIconComposable {
        @Composable
        operator fun invoke() {
            Image(
                painter = painterResource(id = R.drawable.ic_notifications),
                contentDescription = null
            )
        }
    }

    object AvatarIconComposable {
        @Composable
        operator fun invoke() {
            Image(
                painter = painterResource(id = R.drawable.ic_person),
                contentDescription = null
            )
        }
    }

    val leadingIconComposable: @Composable () -> Unit =
        {
            LeadingIconComposable()
        }

    val trailingIconComposable: @Composable () -> Unit =
        {
            TrailingIconComposable()
        }

    val avatarIconComposable: @Composable () -> Unit =
        {
            AvatarIconComposable()
        }

}
