/*
 * Actions the report screen sends to its handler. Five carry no data, and ReasonSelectedAction
 * carries the reason the user picked.
 */
package io.book.marketplace.ui.feature.comments.report

import io.book.marketplace.domain.feature.comments.model.ReportReason

internal sealed interface ReportAction {
    object DismissAction : ReportAction
    object ConfirmAction : ReportAction
    object CloseAction : ReportAction
    object SubmitAction : ReportAction
    object RetryAction : ReportAction

    class ReasonSelectedAction(val reason: ReportReason) : ReportAction
}
