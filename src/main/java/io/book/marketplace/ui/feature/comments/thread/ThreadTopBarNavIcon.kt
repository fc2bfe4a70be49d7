/*
 * Draws a top-bar IconButton that shows the ic_forward drawable; tapping it sends
 * ThreadAction.OpenReplyEditor to actioner.
 */
package io.book.marketplace.ui.feature.comments.thread

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import io.book.marketplace.R

@Composable
internal fun ThreadTopBarNavIcon(
    actioner: (ThreadAction) -> Unit
) {
    // The icon's contentDescription is null, so accessibility services read no label for this
    // button.
    IconButton(
        onClick = { actioner(ThreadAction.OpenReplyEditor) },
        content = {
            Icon(
                painter = painterResource(id = R.drawable.ic_forward),
                contentDescription = null
            )
        }
    )
}
