/*
 * Provides the two top bar buttons of the comments screen, each turning a click into one
 * CommentsAction sent to the caller's handler. The back button wraps LinkButton, and the rules
 * button shows the help icon.
 */
package io.book.marketplace.ui.feature.comments.comments

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.book.marketplace.R
import androidx.compose.runtime.remember

import io.book.marketplace.ui.uikit.ButtonKit.LinkButton

@Composable
internal fun CommentsBackButton(
    onAction: (CommentsAction) -> Unit
) {
    // Remembered with onAction as its key, the click lambda stays the same object across
    // recompositions until a new handler arrives.
    val backAction = remember(onAction) { { onAction(CommentsAction.Back) } }
    LinkButton(backAction)
}

/** The top bar's community rules button: sends ShowHelp, which the route turns into the rules screen. */
@Composable
internal fun CommentsRulesButton(
    onAction: (CommentsAction) -> Unit
) {
    IconButton(onClick = { onAction(CommentsAction.ShowHelp) }) {
        Icon(painter = painterResource(R.drawable.ic_help), contentDescription = stringResource(R.string.community_rules))
    }
}
