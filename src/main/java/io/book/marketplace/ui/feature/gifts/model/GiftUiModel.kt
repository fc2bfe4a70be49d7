/*
 * Pairs a domain gift with the title, image, description and optional action label used to display
 * it.
 */
package io.book.marketplace.ui.feature.gifts.model

import io.book.marketplace.domain.feature.gifts.model.Gift

data class GiftUiModel(
    val data: Gift,
    val title: String,
    val imageRes: Int,
    val description: String,
    val actionLabel: String?,
) {
    fun getNonReceived(): Boolean = !data.status.isReceived()
}
