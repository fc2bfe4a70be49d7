/*
 * Builds the profile screen out of composables that each take a composer and a changed mask.
 * profileScreen passes a top bar lambda calling backButton, plus the shared padding slot, to
 * o1_2.a. That slot leads into profileContent, which nests a box, a column, two rows of two
 * iconLabelItem entries, and a styled text. Each function opens with g(key) and folds its
 * arguments into a dirty mask from two-bit slots. It then either runs D() or emits its body.
 * Afterwards it stores a restart object on scope.d that holds the original arguments and changed.
 */
package app.ui.profile

import androidx.compose.foundation.D0_2
import androidx.compose.foundation.layout.Z_2
import androidx.compose.foundation.layout.a0_2
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.layout.s0_2
import androidx.compose.foundation.layout.w0_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.material.A_2
import androidx.compose.material.B_2
import androidx.compose.material.C_2
import androidx.compose.material.o1_2
import androidx.compose.material.w1_2
import androidx.compose.material.w2_2
import androidx.compose.material.x1_2
import androidx.compose.material.x2_2
import androidx.compose.material.y2_2
import androidx.compose.runtime.t1_2
import androidx.compose.ui.graphics.painter.b_2
import androidx.compose.ui.h_2
import androidx.compose.ui.i_2
import androidx.compose.ui.text.font.D_2
import io.book.marketplace.ui.uikit.Spacing
import insets.BarInsets
import io.book.marketplace.ui.uikit.AppBarWithBack
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.utils.ui.annotatedWithStyle
import nodehash.ComposerImplNodeHash
import recompose.RecomposeFlags
import res.ResourcePainters
import res.ResourceStrings

/**
 * Renders one item by calling A_2.a with modifier and the c field of the x1_2.a_6 local.
 * PainterTextContent(source, text) is passed as its content.
 */
fun iconLabelItem(
    source: b_2,
    text: String,
    modifier: i_2,
    composer: androidx.compose.runtime.i_2,
    changed: Int
) {
    val restartComposer = composer.g(612917068)
    // Each parameter has a two-bit slot: source uses 4 or 2, text uses 32 or 16, and modifier uses
    // 256 or 128. The higher value is taken when y or K returns true. changed is OR'd in without
    // first checking whether those slots are already set.
    val dirty = changed or (if (restartComposer.y(source)) 4 else 2) or
        (if (restartComposer.K(text)) 32 else 16) or (if (restartComposer.K(modifier)) 256 else 128)
    // 0x93 keeps bits 0, 1, 4 and 7, and 146 equals 2 + 16 + 128. So D() runs only when all three
    // parameters took the lower value, bit 0 is clear, and h() is true.
    if ((dirty and 0x93) == 146 && restartComposer.h()) {
        restartComposer.D()
    } else {
        // (dirty shr 6) and 0xe moves modifier's slot from bits 7 and 8 down to bits 1 and 2.
        // 0x180000 then adds bits 19 and 20.
        A_2.a(
            modifier, (restartComposer.k(x1_2.a_6) as w1_2).c, 0L, null, 0.0f,
            androidx.compose.runtime.internal.c_2.b(567229641, PainterTextContent(source, text), restartComposer),
            restartComposer,
            ((dirty shr 6) and 0xe) or 0x180000, 60
        )
    }
    // This runs after both branches, so the restart object is stored whether D() or the body ran.
    // It keeps changed, not dirty.
    val scope = restartComposer.V()
    if (scope != null) {
        scope.d = IconLabelItemRestart(source, text, modifier, changed, 0)
    }
}

/**
 * Shows AppBarWithBack with a resource string, onClick, and the l() value read from the C_2.a_6
 * local.
 */
fun backButton(
    onClick: () -> Unit,
    composer: androidx.compose.runtime.i_2,
    changed: Int
) {
    val restartComposer = composer.g(-2021097858)
    // onClick's slot takes 4 when y(onClick) is true and 2 otherwise. changed is OR'd in
    // afterwards.
    val dirty = (if (restartComposer.y(onClick)) 4 else 2) or changed
    if ((dirty and 3) == 2 && restartComposer.h()) {
        restartComposer.D()
    } else {
        // (dirty shl 3) and 0x70 shifts onClick's slot from bits 1 to 3 up to bits 4 to 6 for the
        // AppBarWithBack call.
        AppBarWithBack(
            ResourceStrings.get(restartComposer, 2131886433),
            onClick,
            (restartComposer.k(C_2.a_6) as B_2).l(),
            0.0f,
            restartComposer,
            (dirty shl 3) and 0x70,
            8
        )
    }
    val scope = restartComposer.V()
    if (scope != null) {
        // The restart uses DispatchLambda kind 0. On restart it calls backButton again with
        // onClick and RecomposeFlags.update(1) rather than the stored changed.
        scope.d = DispatchLambda(changed, 0, onClick)
    }
}

/**
 * Emits the box, then the column inside it, then the rows and text inside the column. It uses the
 * same setter order as PainterTextContent for each node.
 */
fun profileContent(
    modifier: i_2,
    composer: androidx.compose.runtime.i_2,
    changed: Int
) {
    val restartComposer = composer.g(-1839264882)
    // The 4 or 2 from K(modifier) is used only inside this test. Neither the body nor the restart
    // object sees it.
    if (((changed or (if (restartComposer.K(modifier)) 4 else 2)) and 3) == 2 && restartComposer.h()) {
        restartComposer.D()
    } else {
        // Outer box filling the available width
        val boxModifier = x0_2.b(modifier, 1.0f)
        val boxPolicy = androidx.compose.foundation.layout.j_2.d(androidx.compose.ui.c_2.a_2.a, false)
        // The hash comes from property P, while the locals come from P(). The hash is later
        // compared with w() before it is rewritten.
        val boxHash = restartComposer.P
        val boxLocals = restartComposer.P()
        val boxMaterialized = h_2.c(restartComposer, boxModifier)
        // One factory and one set of setter keys serve the box, the column and both rows.
        val factory = androidx.compose.ui.node.g_2.a_2.b_5
        restartComposer.B()
        if (restartComposer.O) {
            restartComposer.C(factory)
        } else {
            restartComposer.n()
        }
        val setMeasurePolicy = androidx.compose.ui.node.g_2.a_2.f_4
        t1_2.i(restartComposer, boxPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.g_2.a_2.e_4
        t1_2.i(restartComposer, boxLocals, setLocals)
        val setKeyHash = androidx.compose.ui.node.g_2.a_2.g_5
        if (restartComposer.O || restartComposer.w() != boxHash) {
            ComposerImplNodeHash.set(boxHash, restartComposer, boxHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.g_2.a_2.d_4
        t1_2.i(restartComposer, boxMaterialized, setModifier)

        // Scrollable column, centered and limited in width
        val boxScope = m_2.a
        val companion = i_2.a_2.b
        val columnModifier = x0_2.p(boxScope.a(companion, androidx.compose.ui.c_2.a_2.b), 0.0f, UiTokens.maxContentWidth, 1)
        val spacing = Spacing.regular
        // The regular spacing is applied through k0_2.h to the width-limited modifier before
        // D0_2.b wraps it.
        val scrollModifier = D0_2.b(k0_2.h(columnModifier, spacing, 0.0f, 2), D0_2.a(restartComposer), true)
        val columnPolicy = q_2.a(androidx.compose.foundation.layout.e_2.c, androidx.compose.ui.c_2.a_2.m, restartComposer, 0)
        val columnHash = restartComposer.P
        val columnLocals = restartComposer.P()
        val columnMaterialized = h_2.c(restartComposer, scrollModifier)
        restartComposer.B()
        if (restartComposer.O) {
            restartComposer.C(factory)
        } else {
            restartComposer.n()
        }
        t1_2.i(restartComposer, columnPolicy, setMeasurePolicy)
        t1_2.i(restartComposer, columnLocals, setLocals)
        if (restartComposer.O || restartComposer.w() != columnHash) {
            ComposerImplNodeHash.set(columnHash, restartComposer, columnHash, setKeyHash)
        }
        t1_2.i(restartComposer, columnMaterialized, setModifier)
        // BarInsets.height is added here and again after the text, so the column gets the same gap
        // at both ends.
        spacerHeight(BarInsets.height(restartComposer), restartComposer, 0)

        // First row of items
        val firstArrangement = androidx.compose.foundation.layout.e_2.g(spacing)
        val intrinsic = a0_2.Max
        // Both rows share a0_2.Max, the regular spacing arrangement and c_2.a_2.j, so they are
        // built identically.
        val firstRowModifier = Z_2.a(companion, intrinsic)
        val verticalAlignment = androidx.compose.ui.c_2.a_2.j
        val firstRowPolicy = s0_2.a(firstArrangement, verticalAlignment, restartComposer, 6)
        val firstRowHash = restartComposer.P
        val firstRowLocals = restartComposer.P()
        val firstRowMaterialized = h_2.c(restartComposer, firstRowModifier)
        restartComposer.B()
        if (restartComposer.O) {
            restartComposer.C(factory)
        } else {
            restartComposer.n()
        }
        t1_2.i(restartComposer, firstRowPolicy, setMeasurePolicy)
        t1_2.i(restartComposer, firstRowLocals, setLocals)
        if (restartComposer.O || restartComposer.w() != firstRowHash) {
            ComposerImplNodeHash.set(firstRowHash, restartComposer, firstRowHash, setKeyHash)
        }
        t1_2.i(restartComposer, firstRowMaterialized, setModifier)
        val rowScope = w0_2.a
        val firstPainter = ResourcePainters.get(2131165497, restartComposer, 6)
        val firstLabel = ResourceStrings.get(restartComposer, 2131886825)
        val firstItemModifier = rowScope.b(companion)
        val fillMaxSize = x0_2.b
        // Items pass changed as 0, so each item builds its dirty mask purely from its own argument
        // checks.
        iconLabelItem(firstPainter, firstLabel, firstItemModifier.o(fillMaxSize), restartComposer, 0)
        iconLabelItem(
            ResourcePainters.get(2131165466, restartComposer, 6),
            ResourceStrings.get(restartComposer, 2131887131),
            rowScope.b(companion).o(fillMaxSize),
            restartComposer,
            0
        )
        // This T(true) closes the first row's B(). Four B() calls are matched by four T(true)
        // calls in nesting order: row, row, column, box.
        restartComposer.T(true)
        spacerHeight(spacing, restartComposer, 6)

        // Second row of items
        val secondArrangement = androidx.compose.foundation.layout.e_2.g(spacing)
        val secondRowModifier = Z_2.a(companion, intrinsic)
        val secondRowPolicy = s0_2.a(secondArrangement, verticalAlignment, restartComposer, 6)
        val secondRowHash = restartComposer.P
        val secondRowLocals = restartComposer.P()
        val secondRowMaterialized = h_2.c(restartComposer, secondRowModifier)
        restartComposer.B()
        if (restartComposer.O) {
            restartComposer.C(factory)
        } else {
            restartComposer.n()
        }
        t1_2.i(restartComposer, secondRowPolicy, setMeasurePolicy)
        t1_2.i(restartComposer, secondRowLocals, setLocals)
        if (restartComposer.O || restartComposer.w() != secondRowHash) {
            ComposerImplNodeHash.set(secondRowHash, restartComposer, secondRowHash, setKeyHash)
        }
        t1_2.i(restartComposer, secondRowMaterialized, setModifier)
        iconLabelItem(
            ResourcePainters.get(2131165595, restartComposer, 6),
            ResourceStrings.get(restartComposer, 2131887130),
            rowScope.b(companion).o(fillMaxSize),
            restartComposer,
            0
        )
        iconLabelItem(
            ResourcePainters.get(2131165506, restartComposer, 6),
            ResourceStrings.get(restartComposer, 2131887121),
            rowScope.b(companion).o(fillMaxSize),
            restartComposer,
            0
        )
        restartComposer.T(true)
        // Spacing.large separates the second row from the text, whereas the rows themselves are
        // separated by Spacing.regular.
        spacerHeight(Spacing.large, restartComposer, 6)

        // 65531 has every bit but bit 2 set, and bit 2 is the position of the only argument
        // supplied, D_2(D_2.h.a).
        val styledText = annotatedWithStyle(
            ResourceStrings.get(restartComposer, 2131886463),
            androidx.compose.ui.text.B_2(
                0L, 0L, D_2(D_2.h.a), null, null, null, null, 0L, null, null,
                null, 0L, null, null, 65531
            )
        )
        val style = (restartComposer.k(y2_2.b) as x2_2).l
        // w2_2.c receives the annotated text produced above, unlike the plain String passed to
        // w2_2.b in PainterTextContent.
        w2_2.c(
            styledText, x0_2.c(companion, 1.0f), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, style,
            restartComposer, 48, 0, 131068
        )
        spacerHeight(BarInsets.height(restartComposer), restartComposer, 0)
        // These two calls close the column and then the box. Swapping or dropping one would break
        // the nesting opened by the B() calls.
        restartComposer.T(true)
        restartComposer.T(true)
    }
    val scope = restartComposer.V()
    if (scope != null) {
        // The restart keeps the original changed and modifier, so a rerun starts from the same
        // inputs.
        scope.d = ProfileContentRestart(changed, 0, modifier)
    }
}

/**
 * Passes o1_2.a a full-size modifier, a top bar lambda, the b() colour from the C_2.a_6 local, and
 * PaddingContentHolder.paddingContentSlot as content.
 */
fun profileScreen(
    onBackPressed: () -> Unit,
    composer: androidx.compose.runtime.i_2,
    changed: Int
) {
    val restartComposer = composer.g(877657014)
    // y(onBackPressed) adds 4 or 2 only when bits 1 and 2 of changed are clear. For example,
    // changed = 4 stays 4 and skips the check.
    val dirty = if ((changed and 6) == 0) (if (restartComposer.y(onBackPressed)) 4 else 2) or changed else changed
    if ((dirty and 3) == 2 && restartComposer.h()) {
        restartComposer.D()
    } else {
        val background = (restartComposer.k(C_2.a_6) as B_2).b()
        o1_2.a(
            x0_2.b(i_2.a_2.b, 1.0f), null,
            androidx.compose.runtime.internal.c_2.b(-1677841349, { o: Any?, o1: Any? ->
                val innerComposer = o as androidx.compose.runtime.i_2
                // The top bar lambda tests its own flags in o1. It passes 0 to backButton, which
                // then derives its mask from onBackPressed alone.
                if (((o1 as Number).toInt() and 3) == 2 && innerComposer.h()) {
                    innerComposer.D()
                } else {
                    backButton(onBackPressed, innerComposer, 0)
                }
                Unit
            }, restartComposer),
            null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, background, 0L,
            PaddingContentHolder.paddingContentSlot, restartComposer, 390, 12582912, 98298
        )
    }
    val scope = restartComposer.V()
    if (scope != null) {
        // Stores onBackPressed with the original changed for the restart.
        scope.d = ProfileScreenRestart(onBackPressed, changed, 0)
    }
}
