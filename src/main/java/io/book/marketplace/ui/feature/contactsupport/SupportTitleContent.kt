/*
 * Shows the string resource with the given id in caption style, with its alpha set by the caller
 * through LocalContentAlpha.
 */
package io.book.marketplace.ui.feature.contactsupport

import androidx.annotation.StringRes
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
internal fun SupportTitleContent(@StringRes titleText: Int) {
    Text(text = stringResource(titleText), style = MaterialTheme.typography.caption)
}
