/*
 * Draws one author card in the discover authors row. A fixed-width column stacks the author's
 * avatar, a one-line name and a dimmed views count. It is a class with a composable invoke, so
 * callers build it with the author data and then call it, as AuthorItemsLambda does inside its
 * Card.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.reader.theme.SpacingTokens
import io.book.marketplace.domain.feature.discover.model.DiscoverBlock
import io.book.marketplace.ui.uikit.AvatarComposables
import io.book.marketplace.ui.uikit.AvatarSize
import io.book.marketplace.ui.uikit.spacerHeight

class AuthorCardContent(val data: DiscoverBlock.Authors.AuthorData) {

    @Composable
    operator fun invoke() {
        // The 100dp width keeps every card the same size. A long name is cut with an ellipsis
        // because it is limited to one line.
        Column(
            modifier = Modifier
                .width(100.dp)
                .padding(horizontal = SpacingTokens.medium, vertical = SpacingTokens.large),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // data.data supplies the profile fields (avatar, name), while data.details supplies
            // the counts shown below.
            AvatarComposables.ImageRatingItem(data.data.avatarUrl, AvatarSize.M)
            spacerHeight(SpacingTokens.medium)
            Text(
                text = data.data.name,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.caption
            )
            spacerHeight(SpacingTokens.small)
            // Views count is shown dimmed
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
                // AuthorViewsCountText is built and invoked in one expression, so its text picks
                // up the disabled alpha from the provider.
                AuthorViewsCountText(data)()
            }
        }
    }
}
