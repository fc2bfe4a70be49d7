/*
 * Calls onBackPressed only when the report state has closeScreen set; otherwise it does nothing.
 */
package io.book.marketplace.ui.feature.comments.report

import androidx.compose.runtime.State

internal suspend fun ReportBackEffectContinuation(state: State<ReportState>, onBackPressed: () -> Unit) {
    if (state.value.closeScreen) {
        onBackPressed()
    }
}
