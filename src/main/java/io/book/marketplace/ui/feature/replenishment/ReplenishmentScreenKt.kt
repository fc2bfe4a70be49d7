/*
 * Holds composable slot lambdas for the replenishment screen: a balance placeholder text, a
 * circular progress indicator and a centred title. As top-level vals, each is one instance reused
 * across recompositions rather than recreated.
 */
package io.book.marketplace.ui.feature.replenishment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.book.marketplace.R
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.UiTokens
import app.reader.theme.SpacingTokens

private val PlaceholderLambda: @Composable () -> Unit = {
    Text(text = stringResource(R.string.replenishment_balance_placeholder))
}

private val LoadingIndicatorLambda: @Composable () -> Unit = {
    CircularProgress()
}

/**
 * Padding is applied before widthIn, so the title is capped at maxContentWidth inside the medium
 * padding and then fills up to that cap.
 */
private val TitleTextLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.replenishment_title),
        modifier = Modifier
            .padding(SpacingTokens.medium)
            .widthIn(max = UiTokens.maxContentWidth)
            .fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.caption,
    )
}
