/*
 * Shows a fixed image with small padding while showLoading is true and draws nothing otherwise.
 * With a null contentDescription, accessibility services treat the image as decorative.
 */
package io.book.marketplace.ui.feature.editlibrary

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.reader.theme.SpacingTokens

@Composable
internal fun LoadingIndicatorContent(
    showLoading: Boolean
) {
    if (showLoading) {
        Image(
            painter = painterResource(2131165500),
            contentDescription = null,
            modifier = Modifier.padding(SpacingTokens.a)
        )
    }
}
