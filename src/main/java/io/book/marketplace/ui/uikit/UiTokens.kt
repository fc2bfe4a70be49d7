package io.book.marketplace.ui.uikit

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

val tileSize = 56.dp
/**
 * Alias of tileSize, so changing tileSize changes both.
 */
val tileSizeDefault = tileSize
val padding = 24.dp
val cardWidth = 360.dp
val cardHeight = 480.dp

/**
 * Enabled and disabled use identical colors, so a disabled button looks the same as an enabled
 * one.
 */
@Composable
fun defaultColors(): ButtonColors = ButtonDefaults.buttonColors(
    backgroundColor = MaterialTheme.colors.surface,
    contentColor = MaterialTheme.colors.onBackground,
    disabledBackgroundColor = MaterialTheme.colors.surface,
    disabledContentColor = MaterialTheme.colors.onBackground
)
