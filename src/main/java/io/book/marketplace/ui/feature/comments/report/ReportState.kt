/*
 * Holds the immutable state rendered by the comment report screen; every change is made by copying
 * it, starting from initialState.
 */
package io.book.marketplace.ui.feature.comments.report

import io.book.marketplace.domain.feature.comments.model.ReportReason

data class ReportState(
    val isLoading: Boolean,
    val showErrorDialog: Boolean,
    val selectedReason: ReportReason,
    val reasons: List<ReportReason>,
    val closeScreen: Boolean,
) {
    companion object {
        /**
         * Starts with the first declared reason selected and every reason offered, in declaration
         * order.
         */
        val initialState = ReportState(
            isLoading = false,
            showErrorDialog = false,
            selectedReason = ReportReason.values().first(),
            reasons = ReportReason.values().toList(),
            closeScreen = false
        )
    }
}
