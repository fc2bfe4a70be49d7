/*
 * Provides label-slot content. Three objects render string-resource text, one renders the
 * favourite drawable as an Icon, and four properties wrap them as composable lambdas. Each
 * property's name differs from what it draws, so check the wrapped object before using one.
 */
package io.book.marketplace.ui.uikit

import io.book.marketplace.R
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

object LabelComposables {
    object CaptionTextComposable {
        @Composable
        operator fun invoke() {
            Text(
                text = stringResource(id = R.string.caption)
            )
        }
    }

    object SubtitleTextComposable {
        @Composable
        operator fun invoke() {
            Text(
                text = stringResource(id = R.string.subtitle)
            )
        }
    }

    object LabelTextComposable {
        @Composable
        operator fun invoke() {
            Text(
                text = stringResource(id = R.string.label)
            )
        }
    }

    /**
     * Icon tints the drawable with the current content colour, unlike the Image calls in
     * IconComposables.
     */
    object IconButtonComposable {
        @Composable
        operator fun invoke() {
            Icon(
                painter = painterResource(id = R.drawable.ic_favorite),
                contentDescription = null,
            )
        }
    }

    /**
     * Draws the caption string.
     */
    val leadingIconLabelComposable: @Composable () -> Unit =
        {
            CaptionTextComposable()
        }
    /**
     * Draws the subtitle string.
     */
    val labelTextComposable: @Composable () -> Unit =
        {
            SubtitleTextComposable()
        }

    /**
     * Draws the favourite icon rather than subtitle text.
     */
    val subtitleTextComposable: @Composable () -> Unit =
        {
            IconButtonComposable()
        }

    /**
     * Draws the label string.
     */
    val captionTextComposable: @Composable () -> Unit =
        {
            LabelTextComposable()
        }

}
