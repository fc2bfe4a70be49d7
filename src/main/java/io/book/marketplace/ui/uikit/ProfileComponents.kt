/*
 * Builds profile and author headers, drawing every avatar through
 * AvatarComposables.ImageRatingItem. One stacks a large avatar with an optional overlay above a
 * centred name. One overlaps up to three small avatars. One lays an author avatar beside a name
 * and a dimmed stats line. None keep state; everything comes from parameters.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import formatting.CountFormatter
import io.book.marketplace.R
import io.book.marketplace.domain.common.model.BaseProfileInfo
import io.book.marketplace.domain.feature.book.model.AuthorDetails
import app.reader.theme.SpacingTokens

object ProfileComponents {

    /**
     * A null userInfo still renders: the avatar gets a null URL and the name shows as an empty
     * string. The avatar is always XL and is badged with userRole.
     */
    @Composable
    fun ProfileAvatar(
        userInfo: BaseProfileInfo?,
        userRole: BadgeStyle?,
        modifier: Modifier,
        content: (@Composable BoxScope.() -> Unit)? = null
    ) {
        Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            Box {
                AvatarComposables.ImageRatingItem(
                    avatarUrl = userInfo?.avatarUrl,
                    avatarSize = AvatarSize.XL,
                    badgeStyle = userRole
                )
                // Runs the optional content in the Box's scope after the avatar, so it draws on
                // top and can position itself with align.
                content?.invoke(this)
            }
            spacerHeight(SpacingTokens.medium)
            // Long names wrap to two centred lines, then end in an ellipsis.
            Text(
                userInfo?.name ?: "",
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.h5
            )
        }
    }

    // Up to three avatars, each shifted so that it overlaps the previous one.
    @Composable
    fun AvatarRow(
        users: List<BaseProfileInfo>,
        avatarSize: AvatarSize
    ) {
        // Box stacks its children, so the entries at start offsets 0, 24 and 48 dp run left to
        // right, with later ones drawn over earlier ones. They overlap whenever the avatar is
        // wider than 24 dp. Items past index 2 are ignored, and an empty list leaves an empty Box.
        Box {
            users.getOrNull(0)?.let {
                AvatarComposables.ImageRatingItem(
                    avatarUrl = it.avatarUrl,
                    avatarSize = avatarSize,
                    badgeStyle = null
                )
            }
            users.getOrNull(1)?.let {
                AvatarComposables.ImageRatingItem(
                    avatarUrl = it.avatarUrl,
                    avatarSize = avatarSize,
                    badgeStyle = null,
                    modifier = Modifier.padding(start = 24.dp)
                )
            }
            users.getOrNull(2)?.let {
                AvatarComposables.ImageRatingItem(
                    avatarUrl = it.avatarUrl,
                    avatarSize = avatarSize,
                    badgeStyle = null,
                    modifier = Modifier.padding(start = 48.dp)
                )
            }
        }
    }

    /**
     * The Author badge is fixed. The name is clipped to one line with an ellipsis, and textStyle
     * defaults to the Material theme's h6.
     */
    @Composable
    fun AuthorSection(
        name: String,
        subtitle: String?,
        authorDetails: AuthorDetails,
        modifier: Modifier,
        textStyle: TextStyle = MaterialTheme.typography.h6
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AvatarComposables.ImageRatingItem(
                avatarUrl = subtitle,
                avatarSize = AvatarSize.M,
                badgeStyle = BadgeStyle.Author
            )
            spacerWidth(SpacingTokens.medium)

            Column {
                Text(
                    name,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = textStyle
                )
                spacerHeight(SpacingTokens.small)
                // Medium content alpha applies only to the stats line, leaving the name at full
                // emphasis.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    // Passes two strings: the book count formatted into its resource, and the
                    // views total shortened by CountFormatter before it goes into its own
                    // resource.
                    BookComponents.JoinedInfoText(
                        listOf(
                            stringResource(R.string.book_count, authorDetails.booksCount),
                            stringResource(
                                R.string.views_text,
                                CountFormatter.formatCount(authorDetails.booksViewsCount)
                            )
                        )
                    )
                }
            }
        }
    }
}
