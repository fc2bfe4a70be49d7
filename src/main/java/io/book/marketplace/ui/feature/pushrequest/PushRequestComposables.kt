/*
 * Supplies content for a row-scoped button slot, which is only the localized skip label as text.
 */
package io.book.marketplace.ui.feature.pushrequest

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import io.book.marketplace.R

val GHOST_BUTTON: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.push_request_skip_button))
}
