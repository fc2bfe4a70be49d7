/*
 * Shows up to three icon buttons stacked vertically in a Column. Each button appears only when its
 * show flag is true and uses the matching icon from SearchAction. A tap runs the caller's action
 * and then sets the shared isBlockedState to false.
 */
package app.comment.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun ActionButtonsRow(
    showFirstAction: Boolean,
    onFirstAction: () -> Unit,
    showSecondAction: Boolean,
    onSecondAction: () -> Unit,
    showThirdAction: Boolean,
    onThirdAction: () -> Unit,
    isBlockedState: MutableState<Boolean>
) {
    Column()  {
        if (showFirstAction)
            // Each click lambda is remembered with its action as the key, so it is rebuilt only
            // when that callback changes. The isBlockedState reset runs after the action returns.
            IconButton(onClick = remember(onFirstAction) { { onFirstAction(); isBlockedState.value = false } }) {
                Icon(imageVector = SearchAction.firstActionIcon, contentDescription = null)
            }
        if (showSecondAction) {
            IconButton(onClick = remember(onSecondAction) { { onSecondAction(); isBlockedState.value = false } }) {
                Icon(imageVector = SearchAction.secondActionIcon, contentDescription = null)
            }
        }
        if (showThirdAction) {

            IconButton(onClick = remember(onThirdAction) { { onThirdAction(); isBlockedState.value = false } }) {
                Icon(imageVector = SearchAction.thirdActionIcon, contentDescription = null)
            }
        }
    }
}
