/*
 * Draws one piece of promo content. The type that payload must have depends on kind, so callers
 * have to pair the two correctly; otherwise the cast fails at composition time.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow
import io.book.marketplace.domain.feature.discover.model.MoviePromo

// kind 0 shows the promo's description, any other kind shows the payload as an icon
internal class PromoComposable(val payload: Any?, val kind: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // For any kind other than 0, payload must be a Painter, or the cast throws
        // ClassCastException.
        when (kind) {
            0 -> {
                // Here payload must be a MoviePromo. minLines and maxLines are both 3, so a short
                // description still takes three lines of space and a long one ends in an ellipsis.
                Text(
                    (payload as MoviePromo).description,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    minLines = 3,
                    style = MaterialTheme.typography.body1,
                )
            }

            else -> Icon(payload as Painter, contentDescription = null)
        }
    }
}
