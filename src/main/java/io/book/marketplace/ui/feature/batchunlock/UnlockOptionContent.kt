/*
 * Draws one chapter-unlock option as nested nodes. A clickable, padded Box holds a Column with the
 * option label above a Row of discount badge, secondary text and details. A k1_2 control, placed
 * through the box scope at the end, receives enabled. The box click and the k1_2 action are two
 * separate callbacks, both built from onUnlock and option and kept in the composer between passes.
 * Nodes open as Box, Column, Row and close in reverse: the two composer.q() calls after the
 * details close the Row and then the Column, and the last call closes the Box.
 */
package io.book.marketplace.ui.feature.batchunlock

import androidx.compose.foundation.C_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.layout.s0_2
import androidx.compose.material.B_2
import androidx.compose.material.H_2
import androidx.compose.material.I_2
import androidx.compose.material.k1_2
import androidx.compose.material.w2_2
import androidx.compose.material.x2_2
import androidx.compose.material.y2_2
import androidx.compose.runtime.t1_2
import androidx.compose.runtime.y_2
import androidx.compose.ui.c_2
import androidx.compose.ui.graphics.u_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.node.g_2
import app.callbacks2.ConsumerCallback
import io.book.marketplace.R
import io.book.marketplace.domain.feature.chapter.model.ChaptersUnlockOption
import io.book.marketplace.ui.feature.authorization.email.OptionDetailsLambda
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.ui.uikit.spacerWidth
import io.book.marketplace.utils.ui.ComposeExtKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import app.reader.theme.SpacingTokens
import app.reader.theme.TypographyStyles

/**
 * enabled reaches only k1_2.a; the click on the box itself is built without it.
 */
class UnlockOptionContent(
    val onUnlock: (BatchUnlockIntent) -> Unit,
    val option: ChaptersUnlockOption,
    val enabled: Boolean
) : Function2<androidx.compose.runtime.i_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: androidx.compose.runtime.i_2,
        changed: Int
    ) {
        // Same skip rule as the other content classes: with the low two bits of changed equal to 2
        // and composer.h() true, nothing is drawn and only composer.D() runs.
        if (changed and 3 != 2 || !composer.h()) {
            val modifier = androidx.compose.ui.i_2.a_2.b
            composer.L(-1633490746)
            val onUnlock = onUnlock
            val changedB = composer.K(onUnlock)
            // Kotlin's or on Booleans does not short-circuit, so composer.y(option) runs even when
            // composer.K(onUnlock) already returned true.
            val obj = composer.y(option)
            val optionChanged = (changedB or obj)
            var rememberedValue = composer.w()
            val empty = androidx.compose.runtime.i_2.a_2.a

            // A new ConsumerCallback is built when either input changed, or when composer.w()
            // returns the i_2.a_2.a marker, as on a first pass. Otherwise the earlier callback is
            // reused.
            if (optionChanged || rememberedValue == empty) {
                rememberedValue = ConsumerCallback(1, onUnlock, option)
                composer.p(rememberedValue)
            }

            composer.F()

            // C_2.c first wraps the bare modifier with the stored callback, and k0_2.f then adds
            // SpacingTokens.contentPadding on top of that result.
            val modifier2 = k0_2.f(
                C_2.c(
                    modifier,
                    false,
                    null,
                    rememberedValue as Function0<Unit>,
                    7
                ),
                SpacingTokens.contentPadding
            )

            // Box node
            val measurePolicy = androidx.compose.foundation.layout.j_2.d(
                c_2.a_2.a,
                false
            )
            // This value is compared with composer.w() below to decide whether H5.e_2.m runs for
            // the Box. The Column and the Row repeat the same sequence with their own values.
            val kEY_EDGES_FLAG_MASK = composer.G()
            val compositionLocal = composer.m()
            val materialized = androidx.compose.ui.h_2.c(composer, modifier2)

            // This factory is read once here and reused when the Column and Row nodes start.
            val kEY_SOURCE_INFO_END = g_2.a_2.b_5

            if (composer.i() == null) {
                C.x_2.m()
            }

            composer.B()

            if (composer.e()) {
                composer.C(kEY_SOURCE_INFO_END)
            } else {
                composer.n()
            }

            t1_2.i(
                composer,
                measurePolicy,
                g_2.a_2.f_4
            )

            t1_2.i(
                composer,
                compositionLocal,
                g_2.a_2.e_4
            )

            val setCompositeKeyHash = g_2.a_2.g_5

            if (composer.e() || composer.w() != kEY_EDGES_FLAG_MASK) {

                H5.e_2.m(
                    kEY_EDGES_FLAG_MASK,
                    composer,
                    kEY_EDGES_FLAG_MASK,
                    setCompositeKeyHash
                )
            }

            t1_2.i(
                composer,
                materialized,
                g_2.a_2.d_4
            )

            // boxScope is taken before the Column starts but is used only in the modifier of the
            // k1_2 control at the end.
            val boxScope = androidx.compose.foundation.layout.m_2.a

            // Column node
            val modifier3 = q_2.a(
                e_2.c,
                c_2.a_2.m,
                composer,
                0
            )
            val compositeKeyHash2 = composer.G()
            val compositionLocal2 = composer.m()
            val modifier4 = androidx.compose.ui.h_2.c(composer, modifier)

            if (composer.i() == null) {
                C.x_2.m()
            }

            composer.B()

            if (composer.e()) {
                composer.C(kEY_SOURCE_INFO_END)
            } else {
                composer.n()
            }

            t1_2.i(
                composer,
                modifier3,
                g_2.a_2.f_4
            )

            t1_2.i(
                composer,
                compositionLocal2,
                g_2.a_2.e_4
            )

            val setCompositeKeyHash2 = g_2.a_2.g_5
            if (composer.e() || composer.w() != compositeKeyHash2) {

                H5.e_2.m(
                    compositeKeyHash2,
                    composer,
                    compositeKeyHash2,
                    setCompositeKeyHash2
                )
            }

            t1_2.i(
                composer,
                modifier4,
                g_2.a_2.d_4
            )

            // Labels are resolved through the StringResources object stored under
            // ComposeExtKt.scrollDirectionState.
            val localeManager =
                composer.k(ComposeExtKt.scrollDirectionState) as io.book.marketplace.utils.ui.StringResources

            // Only an id exactly equal to "all" gets the fixed unlock_all_label. Any other id
            // formats unlock_count_label with chapters as text, so chapters = 5 passes the
            // argument "5" through context.getString.
            val value = if (option.id == "all") {
                localeManager.resolveString(R.string.unlock_all_label)
            } else {
                val formatArgs = arrayOf<Any>(option.chapters.toString())
                localeManager.context.getString(R.string.unlock_count_label, *formatArgs)
            }

            w2_2.b(
                value,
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
                (composer.k(y2_2.b) as x2_2).f,
                composer,
                0,
                0,
                65534
            )

            spacerHeight(SpacingTokens.itemSpacing, composer, 6)

            // Row node
            val rowMeasurePolicy = s0_2.a(
                e_2.a,
                c_2.a_2.k,
                composer,
                48
            )
            val compositeKeyHash3 = composer.G()
            val compositionLocal3 = composer.m()
            val modifier5 = androidx.compose.ui.h_2.c(composer, modifier)

            if (composer.i() == null) {
                C.x_2.m()
            }

            composer.B()

            if (composer.e()) {
                composer.C(kEY_SOURCE_INFO_END)
            } else {
                composer.n()
            }

            t1_2.i(
                composer,
                rowMeasurePolicy,
                g_2.a_2.f_4
            )

            t1_2.i(
                composer,
                compositionLocal3,
                g_2.a_2.e_4
            )

            val setCompositeKeyHash3 = g_2.a_2.g_5
            if (composer.e() || composer.w() != compositeKeyHash3) {

                H5.e_2.m(
                    compositeKeyHash3,
                    composer,
                    compositeKeyHash3,
                    setCompositeKeyHash3
                )
            }

            t1_2.i(
                composer,
                modifier5,
                g_2.a_2.d_4
            )

            // This group wraps the whole discount block, so its contents can be present on one
            // pass and absent on the next.
            composer.L(865154223)

            // Any non-zero discount, negative values included, shows the badge, the secondary text
            // and both spacers. The discount number itself is not shown here, because both texts
            // come from resources with no format arguments.
            if (option.discount != 0) {
                val badgeText = T.e_2.a(2131886908, arrayOf<Any>(), composer)
                val badgeStyle = TypographyStyles.badge(composer.k(y2_2.b) as x2_2)
                val colors = androidx.compose.material.C_2.a_6
                val badgeColor = (composer.k(colors) as B_2).f()

                // The badge background uses the j() colour of the B_2 local, and the secondary
                // text below uses the same colour for its text. The badge text uses f().
                w2_2.b(
                    badgeText,
                    k0_2.g(
                        androidx.compose.foundation.l_2.b(
                            modifier,
                            (composer.k(colors) as B_2).j(),
                            w.g_2.b(4)
                        ),
                        SpacingTokens.itemSpacing,
                        SpacingTokens.badgeVerticalPadding
                    ),
                    badgeColor,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    androidx.compose.ui.text.style.h_2(3),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    badgeStyle,
                    composer,
                    0,
                    0,
                    65016
                )

                spacerWidth(SpacingTokens.smallSpacing, composer, 6)

                val secondaryText = T.e_2.a(2131886895, arrayOf<Any>(), composer)
                val secondaryStyle = (composer.k(y2_2.b) as x2_2).l

                w2_2.b(
                    secondaryText,
                    null,
                    (composer.k(colors) as B_2).j(),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    androidx.compose.ui.text.style.i_2.d,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    secondaryStyle,
                    composer,
                    100663296,
                    0,
                    65274
                )

                spacerWidth(SpacingTokens.itemSpacing, composer, 6)
            }

            composer.F()

            val contentAlpha = H_2.a_6
            val contentColor = (composer.k(I_2.a_6) as u_2).a

            // Alpha picked from the theme brightness and the content colour's luminance
            val isLight = (composer.k(androidx.compose.material.C_2.a_6) as B_2).m()
            // In a light theme, a content value from w_2.h of 0.8 gives highContrast and alpha
            // 0.74, while 0.3 gives 0.6. In a dark theme the test flips, so 0.3 gives 0.74.
            val highContrast = if (isLight) w_2.h(contentColor) > 0.5 else w_2.h(contentColor) < 0.5

            // The content block built from OptionDetailsLambda(option, 1) is passed to y_2.a
            // together with the chosen alpha.
            y_2.a(
                contentAlpha.b(if (highContrast) 0.74F else 0.6F),
                androidx.compose.runtime.internal.c_2.b(
                    1089391566,
                    OptionDetailsLambda(option, 1),
                    composer
                ),
                composer,
                56
            )

            // These two calls close the Row and then the Column, leaving the Box open for the k1_2
            // control.
            composer.q()

            composer.q()

            // This second callback group reuses the key and the rememberedValue variable, but
            // reads composer.w() again. It keeps a coil3.c_2 instance that is separate from the
            // ConsumerCallback used for the box click.
            composer.L(-1633490746)
            val clickChanged = composer.K(onUnlock) or composer.y(option)

            rememberedValue = composer.w()

            if (clickChanged || rememberedValue == empty) {
                rememberedValue = coil3.c_2(1, onUnlock, option)
                composer.p(rememberedValue)
            }
            composer.F()
            k1_2.a(
                enabled,
                rememberedValue as Function0<Unit>,
                boxScope.a(androidx.compose.foundation.layout.x0_2.j(modifier, 16f), c_2.a_2.f),
                false,
                null,
                null,
                composer,
                0,
                56
            )

            // Placed after k1_2.a, this call closes the Box opened at the top, so the control
            // belongs to that Box.
            composer.q()

        } else {
            composer.D()
        }
    }
}
