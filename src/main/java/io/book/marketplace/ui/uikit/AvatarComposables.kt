/*
 * Draws circular avatars and avatar pickers. AvatarIconRow lays out an optional editable avatar
 * followed by one ShowAvatarIcon per icon. It marks the icon whose id equals the selection and
 * reports taps by id, so the caller must feed the new selection back in before the ring moves.
 * NetworkImageByUrl turns a string into a Uri and hands it to NetworkImage, which loads it with
 * Coil. ImageRatingItem and EditableAvatar build on NetworkImage by layering a ring, a badge or an
 * edit icon over it.
 */
package io.book.marketplace.ui.uikit

import io.book.marketplace.R
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.compose.rememberAsyncImagePainter
import io.book.marketplace.domain.feature.myprofile.model.AvatarIcon
import app.reader.theme.primaryBg

object AvatarComposables {
    /**
     * Draws one selectable avatar. `bordered` marks the selected icon, and a tap reports `icon.id` to
     * the caller.
     */
    @Composable
    fun ShowAvatarIcon(
        icon: AvatarIcon,
        bordered: Boolean,
        size: Dp,
        onAvatarSelected: (String) -> Unit
    ) {
        // The Box is exactly `size`, so the check mark aligned TopEnd sits over the circle's
        // corner rather than outside it.
        Box(Modifier.size(size)) {
            // The primaryBg circle shows behind the image while it loads, and the 4.dp ring
            // appears only for the selected icon.
            Surface(
                modifier = Modifier.size(size),
                shape = CircleShape,
                color = MaterialTheme.colors.primaryBg,
                border = if (bordered) BorderStroke(4.dp, MaterialTheme.colors.primary) else null
            ) {
                Image(
                    painter = rememberAsyncImagePainter(icon.url),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable {
                            onAvatarSelected(icon.id)
                        }
                        .size(size),
                )
            }
            // This is drawn after the Surface, so the 24.dp check mark overlays the selected
            // avatar.
            if (bordered) {
                Image(
                    painter = painterResource(id = R.drawable.ic_checked),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(24.dp),
                )
            }
        }
    }

    /**
     * An icon shows as selected when its id equals `selectedIconUrl`, so a null selection marks none.
     */
    @Composable
    fun AvatarIconRow(
        size: Dp,
        uri: Uri?,
        selectedIconUrl: String?,
        avatarIcons: List<AvatarIcon>,
        onAvatarIconSelected: (String) -> Unit,
        onClick: (() -> Unit)?,
        modifier: Modifier = Modifier,
        contentPadding: PaddingValues,
    ) {
        LazyRow(
            modifier = modifier,
            contentPadding = contentPadding
        ) {
            // The editable avatar leads the row when it can be clicked
            if (onClick != null) {
                // Placed first, the editable avatar shifts every icon by one position, so three
                // icons with a non-null onClick make four items.
                item(content = EditableAvatarItem(uri, onClick, size))
            }
            // No keys are given, so items are identified by position.
            items(avatarIcons) { avatarIcon ->
                ShowAvatarIcon(icon = avatarIcon, avatarIcon.id == selectedIconUrl, size = size, onAvatarSelected = onAvatarIconSelected)
            }
        }
    }

    @Composable
    fun NetworkImageByUrl(imageUrl: String?, modifier: Modifier, onClick: (() -> Unit)?) {
        // A null url yields a null model, which makes NetworkImage show its fallback drawable.
        val uri = if (imageUrl != null) Uri.parse(imageUrl) else null
        NetworkImage(uri, modifier, onClick)
    }

    @Composable
    fun NetworkImage(uri: Uri?, modifier: Modifier, onClick: (() -> Unit)? = null) {
        // The clip comes before clickable and before the caller's modifier, so the image and its
        // ripple stay circular whatever size the caller applies.
        val clippedModifier = Modifier.clip(CircleShape)
        // Coil shows `placeholder` while loading, `error` on failure and `fallback` for a null
        // model, and all three use the same drawable here.
        AsyncImage(
            modifier = (if (onClick != null) clippedModifier.clickable { onClick() } else clippedModifier).then(modifier),
            model = uri,
            contentDescription = "",
            placeholder = painterResource(R.drawable.ic_book_cover_placeholder),
            error = painterResource(R.drawable.ic_book_cover_placeholder),
            fallback = painterResource(R.drawable.ic_book_cover_placeholder)
        )
    }

    /**
     * With a null badgeStyle this is just the round image. Otherwise a ring and a badge are drawn over it.
     */
    @Composable
    fun ImageRatingItem(
        avatarUrl: String?,
        avatarSize: AvatarSize,
        badgeStyle: BadgeStyle? = null,
        modifier: Modifier = Modifier,
        onClick: (() -> Unit)? = null
    ) {
        Box(modifier) {
            // The caller's modifier sizes the outer Box, while the image itself always takes
            // avatarSize.total.
            NetworkImageByUrl(avatarUrl, Modifier.size(avatarSize.total), onClick)
            if (badgeStyle != null) {
                // The ring is a separate empty Box of the same size stacked over the image, with
                // its stroke width taken from avatarSize.
                Box(
                    Modifier
                        .border(
                            width = avatarSize.stroke,
                            brush = badgeStyle.strokeBrush(),
                            shape = CircleShape
                        )
                        .size(avatarSize.total)
                )
                // The badge is clickable only when onClick exists, so a tap on the badge has the
                // same effect as a tap on the image.
                var badgeModifier = Modifier.align(badgeStyle.alignment)
                if (onClick != null) {
                    badgeModifier = badgeModifier.clickable { onClick() }
                }
                // An icon badge gets a square rateIcon size, while a label badge fixes only its
                // width and leaves its height to the painter.
                Image(
                    painter = painterResource(badgeStyle.iconRes),
                    contentDescription = null,
                    modifier = if (badgeStyle.isIcon) badgeModifier.size(avatarSize.rateIcon) else badgeModifier.width(avatarSize.labelWidth),
                )
            }
        }
    }

    @Composable
    fun EditableAvatar(imageUri: Uri?, onClick: () -> Unit, size: Dp, modifier: Modifier) {
        // EditableAvatarItem also passes Modifier.size(size), so the same size is applied twice.
        Box(modifier.size(size)) {
            // The image and the edit icon both call onClick, so a tap anywhere on the avatar
            // starts editing.
            NetworkImage(imageUri, Modifier.clickable { onClick() }.size(size))
            // Drawn last, the edit icon overlays the bottom-end corner at the drawable's own size.
            Image(
                painter = painterResource(id = R.drawable.ic_edit),
                contentDescription = null,
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable { onClick() }
                    .align(Alignment.BottomEnd),
            )
        }
    }
}
