/*
 * Opens the report screen with reportArg, then sends ThreadAction.Reload to actioner once that
 * call returns.
 */
package io.book.marketplace.ui.feature.comments.thread

import io.book.marketplace.domain.feature.comments.model.ReportArg

private suspend fun ThreadOpenReportEffect(
    openReport: (ReportArg) -> Unit,
    reportArg: ReportArg,
    actioner: (ThreadAction) -> Unit
) {
    openReport(reportArg)
    actioner(ThreadAction.Reload)
}
