/*
 * Value type pairing a benefit's title and description with an Int icon resource.
 */
package io.book.marketplace.ui.feature.subscription

data class SubscriptionBenefit(
    val title: String,
    val description: String,
    val iconRes: Int
)
