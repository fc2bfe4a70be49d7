/*
 * Shows a full-screen retry view when there is an error, and nothing when the error is null. Only
 * the error's presence is used; none of its contents reach the view.
 */
package io.book.marketplace.ui.feature.start

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import app.reader.theme.SpacingTokens
import io.book.marketplace.ui.common.error.UiError

import io.book.marketplace.R
import io.book.marketplace.ui.uikit.EmptyViewWithRetry

@Composable
fun ErrorContent(
    error: UiError?,
    onRetry: () -> Unit
) {
    // A null error means there is no failure to show, so the composable emits no UI at all.
    error?.let {
        val backgroundColor = colorResource(R.color.deep)
        // The surface fills the whole screen with the deep background colour, so the error view
        // covers everything under it.
        Surface(modifier = Modifier.fillMaxSize(), color = backgroundColor) {
            Box(
                Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // Only the retry callback is passed on, and no error message, so every error shows
                // the same view.
                EmptyViewWithRetry(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .padding(horizontal = SpacingTokens.horizontalPadding),
                    onRetryClick = onRetry
                )
            }
        }
    }
}
