/*
 * Renders the batch-unlock subtitle string through w2_2.b, using a style read from the composer
 * and null or zero for the other arguments.
 */
package io.book.marketplace.ui.feature.batchunlock

import androidx.compose.material.w2_2
import androidx.compose.material.x2_2
import androidx.compose.material.y2_2
import io.book.marketplace.R
import kotlin.jvm.functions.Function2

object BatchUnlockSubtitleText : Function2<Any?, Any?, Any?> {
    override fun invoke(`$composer`: Any?, `$changed`: Any?): Any? {
        var `$composer` = `$composer` as androidx.compose.runtime.i_2
        var `$changed` = (`$changed` as Number).toInt()
        // When the two low bits of $changed equal 2 and h() is true, D() runs and no text is
        // built.
        if ((`$changed` and 0x3) != 0x2 || !`$composer`.h()) {
            val text = T.e_2.b(
                `$composer`,
                R.string.batch_unlock_subtitle
            )
            // Unlike the title, this call passes a style before the composer: field j of the x2_2
            // read by k(y2_2.b). Its last argument is 0xFFFE.
            w2_2.b(
                text,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                (`$composer`.k(y2_2.b) as x2_2).j,
                `$composer`,
                0,
                0x0,
                0xFFFE
            )
        } else {
            `$composer`.D()
        }
        return Unit
    }
}
