/*
 * Emits the unlock screen body through a Composer. An outer layout holds a weighted inner layout,
 * and that inner layout holds the unlock choices and a discount note between two spacers. A
 * divider and a row with a text label and a Boolean-callback control follow. The unlock content
 * chosen depends on state.adFullUnlock, index feeds only the discount note, and enabled and
 * onAction feed the final control. Each of the three nested layouts is opened with composer.B()
 * and closed with composer.q(), so the opens and closes must stay paired in this order.
 */
package io.book.marketplace.ui.feature.reader.paywall.unlock

import androidx.compose.foundation.D0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.Z_2
import androidx.compose.foundation.layout.a0_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.s0_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.material.B_2
import androidx.compose.material.C_2
import androidx.compose.material.W_2
import androidx.compose.material.c0_2
import androidx.compose.material.d2_2
import androidx.compose.material.w2_2
import androidx.compose.material.x2_2
import androidx.compose.material.y2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.t1_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.g_2
import compose.ComposerUtils
import io.book.marketplace.ui.feature.discover.DiscoverActionMapper
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.spacerWidth
import nodes.ComposeNodeSetter
import preconditions.PreconditionChecks
import resources.StringResources
import app.reader.theme.SpacingTokens
import app.reader.theme.ThemeColors

/**
 * index reaches only UnlockDiscountNote and enabled only the d2_2.a call at the end; neither is
 * read from state.
 */
class UnlockScreenContent(
    val state: UnlockState,
    val onAction: (UnlockEvent) -> Unit,
    val index: Int,
    val enabled: Boolean,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Example: changed=6 gives 6 and 3 = 2, so when composer.h() is true the body ends after
        // composer.D(). changed=7 gives 3, so the body always runs.
        if ((changed and 3) == 2 && composer.h()) {
            composer.D()
            return
        }

        val horizontal = androidx.compose.ui.c_2.a_2.n
        val modifierCompanion = Modifier
        val heightModifier = Z_2.a(modifierCompanion, a0_2.Min)
        val spacing = SpacingTokens.d
        val modifier = x0_2.c(k0_2.f(heightModifier, spacing), 1.0f)
        val verticalArrangement = e_2.c

        // Outer column
        val measurePolicy = androidx.compose.foundation.layout.q_2.a(
            verticalArrangement,
            horizontal,
            composer,
            48
        )
        val compositeKeyHash = composer.G()
        val localMap = composer.m()
        val modifier2 = androidx.compose.ui.h_2.c(composer, modifier)
        // nodeFactory and the g_2.a_2 setters read below are reused by all three nested layouts,
        // each of which repeats the same start, create-or-n() and set sequence.
        val nodeFactory = g_2.a_2.b_5

        if (composer.i() == null) {
            ComposerUtils.m()
        }

        composer.B()

        if (composer.e()) {
            composer.C(nodeFactory)
        } else {
            composer.n()
        }

        val setMeasurePolicy = g_2.a_2.f_4
        t1_2.i(composer, measurePolicy, setMeasurePolicy)
        val setLocalMap = g_2.a_2.e_4
        t1_2.i(composer, localMap, setLocalMap)

        val setCompositeKeyHash = g_2.a_2.g_5
        // The key hash is written when composer.e() is true or the value from composer.w() differs
        // from it; an equal stored hash skips the write.
        if (composer.e() || !(composer.w() == compositeKeyHash)) {
            ComposeNodeSetter.m(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }

        val setModifier = g_2.a_2.d_4
        t1_2.i(composer, modifier2, setModifier)

        // Inner scrollable column that takes the remaining height
        if (!(1.0f > 0.0)) {
            PreconditionChecks.a("invalid weight; must be greater than zero")
        }
        // LayoutWeightElement(1.0f, true) gives the inner layout weight 1 with fill on, so it
        // takes the outer height left after the divider and the row below.
        val scrollModifier = D0_2.b(
            x0_2.c(LayoutWeightElement(1.0f, true), 1.0f),
            D0_2.a(composer),
            true
        )

        val innerMeasurePolicy = androidx.compose.foundation.layout.q_2.a(
            verticalArrangement,
            horizontal,
            composer,
            48
        )
        val innerKeyHash = composer.G()
        val innerLocalMap = composer.m()
        val innerModifier = androidx.compose.ui.h_2.c(composer, scrollModifier)

        if (composer.i() == null) {
            ComposerUtils.m()
        }

        composer.B()

        if (composer.e()) {
            composer.C(nodeFactory)
        } else {
            composer.n()
        }

        t1_2.i(composer, innerMeasurePolicy, setMeasurePolicy)
        t1_2.i(composer, innerLocalMap, setLocalMap)

        if (composer.e() || !(composer.w() == innerKeyHash)) {
            ComposeNodeSetter.m(innerKeyHash, composer, innerKeyHash, setCompositeKeyHash)
        }

        t1_2.i(composer, innerModifier, setModifier)

        val adFullUnlock2 = state.adFullUnlock
        val adFullUnlock = adFullUnlock2
        val onAction = onAction

        // UnlockOptions is shown only when adFullUnlock is non-null and not a payer strategy. A
        // null adFullUnlock or a payer strategy falls back to UnlockSection. Each branch sits in
        // its own composer.L key with a matching composer.F().
        if (adFullUnlock != null && !adFullUnlock.isPayerStrategy) {
            composer.L(-1535649667)
            UnlockOptions(
                state.chapterMetadata,
                state.adFullUnlock,
                onAction,
                composer,
                0,
            )
            composer.F()
        } else {
            composer.L(-1535353183)
            UnlockSection(
                state.chapterMetadata,
                onAction,
                composer,
                0,
            )
            composer.F()
        }

        // Both spacers use the same spacing value that was passed to k0_2.f for the outer
        // modifier.
        spacerWidth(spacing, composer, 6)
        UnlockDiscountNote(index, composer, 0)
        spacerWidth(spacing, composer, 6)
        // This q() pairs with the inner layout's B(), so the divider and row below are emitted in
        // the outer layout after the inner one.
        composer.q()

        c0_2.a(
            null,
            ThemeColors.dividerColor(
                composer.k(
                    C_2.a_6
                ) as B_2
            ),
            0.0f,
            0.0f,
            composer,
            0,
            13
        )

        // Row with the auto-unlock label and switch
        val rowMeasurePolicy = s0_2.a(
            e_2.g,
            androidx.compose.ui.c_2.a_2.k,
            composer,
            54
        )

        val modifier3 = x0_2.c(
            modifierCompanion,
            1.0f
        )

        val rowKeyHash = composer.G()
        val rowLocalMap = composer.m()
        val modifier5 = androidx.compose.ui.h_2.c(composer, modifier3)

        if (composer.i() == null) {
            ComposerUtils.m()
        }

        composer.B()

        if (composer.e()) {
            composer.C(nodeFactory)
        } else {
            composer.n()
        }

        t1_2.i(composer, rowMeasurePolicy, setMeasurePolicy)
        t1_2.i(composer, rowLocalMap, setLocalMap)

        if (composer.e() || !(composer.w() == rowKeyHash)) {
            ComposeNodeSetter.m(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
        }

        t1_2.i(composer, modifier5, setModifier)

        w2_2.b(
            StringResources.b(composer, 2131887067),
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
            (composer.k(y2_2.b) as x2_2).j,
            composer,
            0,
            0,
            65534
        )

        composer.L(5004770)

        // A new DiscoverActionMapper(2, onAction) is built and handed to composer.p only when
        // composer.K(onAction) is true or composer.w() holds Composer.Empty. Otherwise the value
        // from composer.w() is cast to (Boolean) -> Unit and reused.
        val onClick = composer.K(onAction).let { changedAction ->
            val value = composer.w()

            if (changedAction || value == Composer.Empty) {
                val mapper = DiscoverActionMapper(2, onAction)

                composer.p(mapper)
                mapper
            } else {
                value
            }
        } as (Boolean) -> Unit

        composer.F()

        val defaultColors: W_2 = UiTokens.defaultColors(composer)

        // enabled is passed first and the cached onClick second, with colors from
        // UiTokens.defaultColors.
        d2_2.a(
            enabled,
            onClick,
            null,
            false,
            null,
            defaultColors,
            composer,
            0,
            28
        )

        // The two closing q() calls pair, in order, with the B() of the row and then the B() of
        // the outer layout.
        composer.q()
        composer.q()
    }
}
