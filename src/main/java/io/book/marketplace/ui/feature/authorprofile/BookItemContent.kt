package io.book.marketplace.ui.feature.authorprofile

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.reader.theme.Dimens
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.utils.ui.defaultTextStyle

@Composable
internal fun BookItemContent(
    index: Int,
    book: BookExtended,
    actioner: (AuthorProfileAction) -> Unit,
) {
    // Books after the first one are separated by a spacer
    if (index > 0) {
        spacerHeight(Dimens.spacing)
    }
    // Only the card inside sees the material3 LocalTextStyle set to defaultTextStyle(). The spacer
    // above it keeps the outer value.
    CompositionLocalProvider(LocalTextStyle provides defaultTextStyle()) {
        BookCardContent(
            extended = book,
            onAction = actioner,
        )
    }
}
