/*
 * Holds fixed composable lambdas for the history list: a title read from string resources and a
 * full-width progress indicator.
 */
package io.book.marketplace.ui.feature.transactionhitory

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.book.marketplace.R
import io.book.marketplace.ui.uikit.CircularProgress

internal object TransactionHistoryComposables {

    val TitleItemContent: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(R.string.screen_summary_details__subtitle),
        )
    }

    /**
     * The LazyItemScope receiver lets this value be passed directly as a lazy list item's content,
     * and the stored val keeps one lambda instance.
     */
    val LoadingItemContent: @Composable LazyItemScope.() -> Unit = @Composable {
        CircularProgress(
            modifier = Modifier
                .fillMaxWidth(),
        )
    }
}
