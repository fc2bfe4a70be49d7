/*
 * Holds reusable composable lambdas for the book details screen: two tinted icons, an empty slot,
 * a full-width progress indicator, two one-line labels and a button label. Each is stored in a
 * val, so every caller passes the same lambda instance rather than building a new one.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import io.book.marketplace.R
import io.book.marketplace.ui.uikit.CircularProgress
import app.reader.theme.SpacingTokens

internal object BookDetailsComposables {

    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it;
     * the tint follows the theme's onSurface color.
     */
    internal val IconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_home),
            contentDescription = null,
            tint = MaterialTheme.colors.onSurface
        )
    }


    val SecondIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = null,
            tint = MaterialTheme.colors.onSurface
        )
    }

    /**
     * Renders nothing, for slots that need a composable but should stay empty.
     */
    val EmptyLambda = @Composable {}

    /**
     * Despite the name, this shows a full-width CircularProgress padded from the top; the
     * LazyItemScope receiver means it can only be called inside a lazy list item.
     */
    internal val DividerLambda: @Composable LazyItemScope.() -> Unit = {
        CircularProgress(
            modifier = Modifier
                .padding(top = SpacingTokens.topPadding)
                .fillMaxWidth(fraction = 1.0f),
        )
    }

    /**
     * Ellipsis with maxLines 1 cuts a long label to one line ending in an ellipsis instead of
     * wrapping.
     */
    internal val TextLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.label_1),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.overline,
        )
    }

    /**
     * Same text, style and truncation as TextLambda.
     */
    internal  val SecondTextLambda : @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.label_1),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.overline,
        )
    }
    /**
     * The RowScope receiver matches the content slot of a Material Button.
     */
    val ButtonTextLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.footer_book_to_reading),
        )
    }
}
