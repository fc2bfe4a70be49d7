/*
 * Lays out the review prompt as one centred column: an illustration, a heading, explanatory text,
 * a dimmed word count and the review text field. It reads BookReviewState and sends edits out
 * through onAction.
 */
package io.book.marketplace.ui.feature.bookreview.review

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.reader.theme.SpacingTokens
import io.book.marketplace.R
import io.book.marketplace.ui.uikit.spacerHeightScoped

@Composable
fun ReviewBody(state: BookReviewState, onAction: (ReviewAction) -> Unit) {
    Column(
        modifier = Modifier.padding(SpacingTokens.medium, SpacingTokens.large),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is decorative, so contentDescription is null and screen readers skip it.
        Image(
            painter = painterResource(R.drawable.img_book_review),
            contentDescription = null,
            modifier = Modifier.size(80.dp)
        )
        // Medium gaps set off the image and the field, while small gaps keep the heading, text and
        // count together.
        spacerHeightScoped(SpacingTokens.medium)
        Text(
            text = stringResource(R.string.book_reviews_leave_review),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
        spacerHeightScoped(SpacingTokens.small)
        Text(
            text = stringResource(R.string.book_reviews_review_answer),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
        )

        spacerHeightScoped(SpacingTokens.small)
        // Lowers the content alpha to the disabled level, so the count reads as secondary text
        // under the description.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
            ReviewCountLabel(state)
        }
        spacerHeightScoped(SpacingTokens.medium)
        // A null review text is shown as an empty field instead of being passed on as null.
        ReviewTextField(state.reviewText ?: "", onAction)
    }
}
