/*
 * Holds a composable lambda that renders the main_unlock string resource as Text in the Material
 * theme's body2 style.
 */
package io.book.marketplace.ui.feature.reader.paywall.unlock

import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.book.marketplace.R

object UnlockComposables {
    val unlockTitleComposable: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.main_unlock),
            style = MaterialTheme.typography.body2
        )
    }
}
