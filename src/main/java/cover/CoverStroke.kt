package cover

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Border drawn around a book cover.
 */
enum class CoverStroke(val width: Dp) {
    None(0.dp),
    Thin(1.dp),
}
