/*
 * Stacks UnreadBadgeContent over BadgedIconContent inside a BadgedBox; the badge slot always
 * composes, but it draws a dot only when showBadge is true.
 */
package io.book.marketplace.ui.feature.main

import androidx.compose.material3.BadgedBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun BadgedNavIconHost(
    showBadge: Boolean,
    icon: Painter,
) {
    BadgedBox(
        badge = {
            UnreadBadgeContent(show = showBadge)
        }
    ) {
        BadgedIconContent(icon = icon)
    }
}
