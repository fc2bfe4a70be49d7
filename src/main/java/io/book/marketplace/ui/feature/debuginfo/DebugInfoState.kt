/*
 * Immutable snapshot the debug screen renders. Changes replace it through copy, as the
 * remote-config toggle does.
 */
package io.book.marketplace.ui.feature.debuginfo

data class DebugInfoState(
    val profileId: String,
    val versionCode: Int,
    val versionName: String,
    val isBillingHistoryCleared: Boolean,
    val hasAccountFlag: Boolean,
    val isExtendedVersion: Boolean = false,
    val isDebugRemoteConfig: Boolean
)
