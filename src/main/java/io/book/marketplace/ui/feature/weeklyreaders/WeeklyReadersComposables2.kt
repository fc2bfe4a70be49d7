/*
 * Exposes three composable lambdas for the favorite readers title, subtitle and the message shown
 * when none are available. Each getter returns a lambda that calls a private object whose invoke
 * emits a single Text from a string resource. The item lambda has a LazyItemScope receiver, so it
 * can only be used as content inside a lazy list item.
 */
package io.book.marketplace.ui.feature.weeklyreaders

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.book.marketplace.R
import app.reader.theme.Dimens

internal val titleComposable: @Composable () -> Unit
    get() {
        return { TitleContent() }
    }

internal val itemComposable: @Composable LazyItemScope.() -> Unit
    get() {
        return { ItemContent() }
    }

internal val subtitleComposable: @Composable () -> Unit
    get() {
        return { SubtitleContent() }
    }

private object TitleContent {

    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(id = R.string.favorite_readers_title)
        )

    }

}

private object SubtitleContent {

    @Composable
    operator fun invoke() {
        // Centered and inset by the text padding on both sides, so subtitle lines that wrap stay
        // clear of the screen edges.
        Text(
            text = stringResource(R.string.favorite_readers_subtitle),
            modifier = Modifier
                .padding(horizontal = Dimens.textPadding),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.overline
        )
    }
}

private object ItemContent {

    @Composable
    operator fun invoke() {
        // Uses h6, a larger style than the subtitle's overline, so the message reads as a heading.
        Text(
            text = stringResource(id = R.string.no_available_favorite_readers),
            style = MaterialTheme.typography.h6
        )
    }

}
