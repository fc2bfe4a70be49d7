/*
 * Provides a lazy-list item that shows one string resource as a heading in the theme's h6 style.
 */
package io.book.marketplace.ui.feature.authorprofile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.book.marketplace.R

internal val itemContent: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.comment_out_write_a_rate),
        style = MaterialTheme.typography.h6
    )
}
