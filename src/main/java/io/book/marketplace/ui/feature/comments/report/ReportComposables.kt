/*
 * Holds composable lambdas for the report dialog: a help icon, the dialog title and a preview of
 * ReportContent.
 */
package io.book.marketplace.ui.feature.comments.report

import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.book.marketplace.R

object ReportComposables {

    /**
     * The icon is tinted with the disabled alpha of onSurface. Its null contentDescription means
     * accessibility services skip it.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_help),
            contentDescription = null,
            tint = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
        )
    }

    val textContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.comment_report_dialog_title))
    }

    /**
     * The preview renders the initial state, and its empty onAction ignores every action.
     */
    val previewContent: @Composable () -> Unit = {
        ReportContent(state = ReportState.Initial, onAction = {})
    }

}
