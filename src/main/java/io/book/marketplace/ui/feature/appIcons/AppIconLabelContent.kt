/*
 * Draws the stored title through SelectableText with the stored selected flag, passing 0 instead
 * of the incoming changed value.
 */
package io.book.marketplace.ui.feature.appIcons

import androidx.compose.runtime.Composer

class AppIconLabelContent(
    val title: String,
    val selected: Boolean,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        SelectableText(
            text = title,
            selected = selected,
            composer = composer,
            0,
        )
    }
}
