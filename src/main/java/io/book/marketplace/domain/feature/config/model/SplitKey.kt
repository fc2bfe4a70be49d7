/*
 * Each entry pairs a config key string with a Long default value, and all three entries default to
 * 0.
 */
package io.book.marketplace.domain.feature.config.model

enum class SplitKey(
    val internalKey: String,
    val defaultValue: Long
) {
    PAYWALL_SUB("split_paywall_sub", 0L),
    SPLIT_LOGIN_SPECIAL_OFFER("split_login_special_offer", 0L),
    SPLIT_ADS_LOCKED_CHAPTER("split_ads_locked_chapter", 0L)
}
