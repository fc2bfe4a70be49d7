package io.book.marketplace.ui.feature.giftslevels

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.book.marketplace.domain.feature.gifts.model.GiftsLevelsConfig
import io.book.marketplace.ui.uikit.LevelCard
import io.book.marketplace.ui.uikit.UiTokens

/** Lazy list item that shows the card of the current gifts level. */
fun levelsItemContent(
    config: GiftsLevelsConfig,
    onClick: (GiftLevelVariant) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    val currentLevel = config.currentLevel
    val onClickLambda = remember(onClick) { { onClick(GiftLevelVariant.OnCurrentLevelClick) } }
    LevelCard(
        currentLevel,
        onClickLambda,
        Modifier.defaultMinSize(minHeight = UiTokens.cardHeight).fillMaxWidth()
    )
}
