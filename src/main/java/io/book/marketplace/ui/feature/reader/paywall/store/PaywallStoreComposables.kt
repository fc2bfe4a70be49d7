/*
 * Provides the same three store composables as PaywallDialogComposables, with identical text and
 * styling: a body2 store title, a body2 loading label ending in a colon, and OK text for a
 * RowScope button.
 */
package io.book.marketplace.ui.feature.reader.paywall.store

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.book.marketplace.R

object PaywallStoreComposables {

    /**
     * Each value is a lambda stored in the object, so every caller shares one instance.
     */
    val titleComposable: @Composable () -> Unit = {
        Text(text = stringResource(R.string.store), style = MaterialTheme.typography.body2)
    }

    val labelComposable: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.loading) + ":",
            style = MaterialTheme.typography.body2
        )
    }

    // Content of a TextButton
    val buttonComposable: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.ok))
    }
}
