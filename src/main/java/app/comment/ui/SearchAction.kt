package app.comment.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Warning

/** The icons of the comment menu's delete, report and block-user actions, in ActionButtonsRow's order. */
internal object SearchAction {
    val firstActionIcon = Icons.Default.Delete
    val secondActionIcon = Icons.Default.Warning
    val thirdActionIcon = Icons.Default.Close
}
