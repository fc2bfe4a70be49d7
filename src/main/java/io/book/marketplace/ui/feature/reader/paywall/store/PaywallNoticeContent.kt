/*
 * Renders one text element with the class's modifier and a style taken from field j of the value
 * read via composer.k(y2_2.b), whenever it is invoked with a composer and a flag number.
 */
package io.book.marketplace.ui.feature.reader.paywall.store

import androidx.compose.material.w2_2
import androidx.compose.material.x2_2
import androidx.compose.material.y2_2
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata

/** Notice text of the store paywall, drawn with the given [modifier]. */
class PaywallNoticeContent(
    @JvmField val metadata: ChapterMetadata,
    @JvmField val modifier: androidx.compose.ui.i_2,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        val composer = p1 as androidx.compose.runtime.i_2
        // With p2 = 6, 6 and 3 gives 2, so composer.D() runs instead of the text if composer.h()
        // is true.
        if (((p2 as Number).toInt() and 3) == 2 && composer.h()) {
            composer.D()
        } else {
            val text = T.e_2.a(2131886895, arrayOf<Any>(), composer)
            val style = (composer.k(y2_2.b) as x2_2).j
            w2_2.b(text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65532)
        }
        return Unit
    }
}
