/*
 * Emits one of four pieces of composable content picked by kind, casting the shared payload to
 * what that branch needs: kind 0 a state holder, 1 a NavigationRoute, 2 a String, and any other
 * kind a Statistic. A kind paired with the wrong payload fails its cast when composed. Every
 * branch first applies the same skip test and only otherwise emits. Kind 0 is the only branch that
 * remembers a value: a click handler, which it passes along with a nested EmailIconContent over
 * the same state.
 */
package io.book.marketplace.ui.feature.authorization.email

import androidx.compose.material.E0_2
import androidx.compose.material.w2_2
import androidx.compose.material.x2_2
import androidx.compose.material.y2_2
import androidx.compose.material3.p0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.c_2
import androidx.compose.runtime.n0_2
import io.book.marketplace.ui.feature.main.NavigationRoute
import io.book.marketplace.ui.uikit.Statistic

class AuthEmailContent(
    val payload: Any,
    val kind: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Kotlin binds the infix and before ==, so this tests (changed and 3) == 2. For
                // changed = 6 the low bits give 2, and the body is skipped when composer.skipping
                // is true. For changed = 3 they give 3, and the content is always emitted again.
                if (changed and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.L(5004770)
                    val state = payload as n0_2
                    val stateChanged = composer.K(state)
                    val remembered = composer.rememberedValue()
                    val onClick: Any?
                    // The click handler is remembered and rebuilt only when the state changes.
                    if (stateChanged || remembered == Composer.Empty) {
                        // StateToggleOrRead is built with kind 0 over the same state object that
                        // the nested icon content reads.
                        onClick = StateToggleOrRead(state, 0)
                        composer.updateRememberedValue(onClick)
                    } else {
                        onClick = remembered
                    }
                    composer.F()

                    // The remembered handler is cast back to a zero-argument function here. The
                    // content argument wraps EmailIconContent with kind 0 under a fixed key via
                    // c_2.b, and that content reads the same state to choose its painter.
                    E0_2.a(
                        onClick as () -> Unit,
                        null,
                        false,
                        null,
                        c_2.b(
                            1488404825,
                            EmailIconContent(state, 0),
                            composer
                        ),
                        composer,
                        24576,
                        14
                    )
                }
            }

            1 -> {
                if (changed and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 1 resolves the route's titleRes through T.e_2.b and passes the result
                    // to p0_2.b, without consuming y2_2.b as kind 2 and the final branch do.
                    p0_2.b(
                        T.e_2.b(composer, (payload as NavigationRoute).titleRes),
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
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                }
            }

            2 -> {
                if (changed and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The value provided for y2_2.b is consumed at each composition, and its l
                    // field is passed to w2_2.b.
                    val textType = composer.consume(y2_2.b) as x2_2
                    w2_2.b(
                        payload as String,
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
                        textType.l,
                        composer,
                        0,
                        0,
                        65534
                    )
                }
            }

            else -> {
                if (changed and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val textType = composer.consume(y2_2.b) as x2_2
                    // Unlike kind 2, this call passes 2 and 1 as the twelfth and fourteenth
                    // arguments and uses different trailing integers, so a Statistic title is
                    // emitted with other settings than a plain String.
                    w2_2.b(
                        (payload as Statistic).title,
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
                        2,
                        false,
                        1,
                        0,
                        null,
                        textType.l,
                        composer,
                        0,
                        3120,
                        55294
                    )
                }
            }
        }
    }

}
