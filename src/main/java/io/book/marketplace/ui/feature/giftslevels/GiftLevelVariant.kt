package io.book.marketplace.ui.feature.giftslevels

/**
 * Because the interface is sealed, a when over these four levels can be exhaustive.
 */
sealed interface GiftLevelVariant {
    object BasicLevel : GiftLevelVariant
    object SilverLevel : GiftLevelVariant
    object GoldLevel : GiftLevelVariant
    object PlatinumLevel : GiftLevelVariant
}
