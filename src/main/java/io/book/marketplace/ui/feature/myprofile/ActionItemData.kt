/*
 * Holds one profile action row: icon, label, click handler and optional badge.
 */
package io.book.marketplace.ui.feature.myprofile

data class ActionItemData(
    val iconRes: Int,
    val stringRes: Int,
    val onClick: () -> Unit,
    val badgeStringRes: Int?
)
