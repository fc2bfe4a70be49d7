/*
 * Holds composable lambdas for the subscription screen's title and for an empty slot, each
 * wrapping a private composable, so callers can pass them as content without declaring their own
 * functions.
 */
package io.book.marketplace.ui.feature.subscription

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.book.marketplace.R

internal object SubscriptionComposables {

    /**
     * Stored once in the object, so every read returns the same lambda instance.
     */
    val titleComposable: @Composable () -> Unit = { TitleContent() }

    val emptyComposable: @Composable () -> Unit = { EmptyContent() }

    @Composable
    private fun TitleContent() {
        Text(
            text = stringResource(R.string.subscription_title),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.overline
        )
    }

    /**
     * Expression body returns Unit and emits no UI.
     */
    @Composable
    private fun EmptyContent() = Unit
}
