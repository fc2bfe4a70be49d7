/*
 * Holds three composable lambdas for the donation screen's texts: a centered h6 heading, a second
 * heading styled the same way, and a separator. Each is built once when the object is initialized,
 * so callers reuse the same instances.
 */
package io.book.marketplace.ui.feature.donation

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.book.marketplace.R

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletons {

    val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.send_a_gift),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6,
        )
    }
    val subtitleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.send_a_gift),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
    }
    /**
     * Adds a colon after the localized "or" string.
     */
    val separatorLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.or) + ":",
        )
    }
}
