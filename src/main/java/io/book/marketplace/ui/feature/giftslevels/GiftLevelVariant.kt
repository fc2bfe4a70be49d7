package io.book.marketplace.ui.feature.giftslevels

/**
 * Because the interface is sealed, a when over these variants can be exhaustive.
 */
sealed interface GiftLevelVariant {
    object BasicLevel : GiftLevelVariant
    object SilverLevel : GiftLevelVariant
    object GoldLevel : GiftLevelVariant
    object PlatinumLevel : GiftLevelVariant
    object Back : GiftLevelVariant
    object Retry : GiftLevelVariant
    object OnCurrentLevelClick : GiftLevelVariant
    object CollectReward : GiftLevelVariant
}
