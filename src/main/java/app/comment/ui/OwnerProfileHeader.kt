/*
 * Lays out a comment owner's name above content supplied by the caller, in one padded column.
 */
package app.comment.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.reader.theme.SpacingTokens
import io.book.marketplace.domain.feature.comments.model.CommentOwnerProfile
import io.book.marketplace.ui.uikit.spacerHeight

@Composable
internal fun OwnerProfileHeader(
    owner: CommentOwnerProfile,
    content: @Composable () -> Unit
) {
    Column(modifier = Modifier.padding(horizontal = SpacingTokens.horizontal, vertical = SpacingTokens.vertical)) {
        // Long names are cut to a single line ending in an ellipsis, so the header keeps a fixed
        // height.
        Text(text = owner.name, overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.subtitle2)
        // Puts vertical space between the name and the caller's content, using the same token as
        // the outer padding.
        spacerHeight(SpacingTokens.vertical)
        content()
    }
}
