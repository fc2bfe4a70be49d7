/*
 * Adds items to a lazy list: an optional editable avatar first, then one cover item per URL in the
 * given order.
 */
package io.book.marketplace.ui.uikit

import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.unit.Dp

fun LazyListScope.BookCoversRowContent(
    onClick: (() -> Unit)?,
    covers: List<String>,
    coverUri: Uri,
    spacing: Dp,
    title: String,
    onItemClick: (String) -> Unit
) {
    // The avatar item appears only when onClick is non-null, which shifts every cover's index by
    // one.
    if (onClick != null) {
        item {
            EditableAvatarItem(
                coverUri = coverUri,
                onClick = onClick,
                spacing = spacing
            )
        }
    }

    // Every cover also receives the whole covers list and the title.
    items(covers) { coverUrl ->
        CoverItem(
            coverUrl = coverUrl,
            onClick = { onItemClick(coverUrl) },
            books = covers,
            spacing = spacing,
            label = title
        )
    }
}
