/*
 * Emits either a painter-based icon or a line of text, chosen by kind. Kind 0 casts payload to the
 * state holder, reads its value as a Boolean, loads one of two painters through T.b_2.a and passes
 * it to F0_2.a. Any other kind ignores payload and emits text from T.e_2.a, using the value
 * provided for y2_2.b. A state whose value is not a Boolean fails the cast in kind 0.
 */
package io.book.marketplace.ui.feature.authorization.email

import androidx.compose.material.F0_2
import androidx.compose.material.w2_2
import androidx.compose.material.x2_2
import androidx.compose.material.y2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.n0_2

class EmailIconContent(
    val payload: Any,
    val kind: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                if (changed and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The icon follows the toggled visibility state.
                    val painter: androidx.compose.ui.graphics.painter.b_2
                    // True selects the painter for 2131165669 and false the one for 2131165670. A
                    // null value fails the Boolean cast.
                    if ((payload as n0_2).value as Boolean) {
                        composer.L(132929602)
                        painter = T.b_2.a(2131165669, composer, 6)
                        composer.F()
                    } else {
                        composer.L(132931878)
                        painter = T.b_2.a(2131165670, composer, 6)
                        composer.F()
                    }
                    F0_2.a(
                        painter,
                        null,
                        null,
                        0L,
                        composer,
                        48,
                        12
                    )
                }
            }

            else -> {
                if (changed and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike kind 0, this branch never reads payload, so any object may be passed
                    // with a kind other than 0.
                    w2_2.b(
                        T.e_2.a(2131886895, arrayOf<Any>(), composer),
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
                        (composer.consume(y2_2.b) as x2_2).l,
                        composer,
                        0,
                        0,
                        65534
                    )
                }
            }
        }
    }

}
