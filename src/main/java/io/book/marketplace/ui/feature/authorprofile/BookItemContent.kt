package io.book.marketplace.ui.feature.authorprofile

import androidx.compose.material3.b0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.reader.theme.Dimens
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.utils.ui.contentLocalValue

@Composable
internal fun BookItemContent(
    index: Int,
    book: BookExtended,
    actioner: (AuthorProfileAction) -> Unit,
) {
    // Books after the first one are separated by a spacer
    if (index > 0) {
        spacerHeight(height = Dimens.spacing)
    }
    // Only the card inside sees b0_2.b_5 set to contentLocalValue(). The spacer above it keeps the
    // outer value.
    CompositionLocalProvider(b0_2.b_5 provides contentLocalValue()) {
        BookCardContent(
            extended = book,
            onAction = actioner,
        )
    }
}
