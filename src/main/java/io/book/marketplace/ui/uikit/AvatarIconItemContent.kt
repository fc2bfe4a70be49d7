/*
 * Returns a lazy-list item lambda that draws one avatar icon from items per index, bordered when
 * its id matches selectedAvatarIconId.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import io.book.marketplace.domain.feature.myprofile.model.AvatarIcon
import app.reader.theme.SpacingTokens

/**
 * The leading spacer depends on avatarIcons: with three of them, indexes 0 to 2 get itemSpacing
 * and later indexes get none.
 */
@Composable
fun AvatarIconItemContent(
    items: List<AvatarIcon>,
    avatarIcons: List<AvatarIcon>,
    selectedAvatarIconId: String,
    avatarSize: Float,
    onAvatarIconSelected: (AvatarIcon) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    if (index < avatarIcons.size) spacerWidth(SpacingTokens.itemSpacing)
    AvatarComposables.ShowAvatarIcon(
        icon = item,
        bordered = selectedAvatarIconId == item.id,
        size = avatarSize.dp,
        onAvatarSelected = { onAvatarIconSelected(item) }
    )
}
