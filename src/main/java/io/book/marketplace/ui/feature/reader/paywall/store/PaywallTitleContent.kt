/*
 * Builds the store header as four nested nodes when invoked with a composer and a flag number. The
 * outer node holds a spacer, the element from d0_2.a sized by x0_2.j(modifier, 24), and a second
 * spacer. Next comes a node given LayoutWeightElement(1.0f, true), which holds an inner node with
 * the [text] title and a badge, followed by a hint text. A final node holds a label. Every node
 * goes through the same steps: read composer.G() and composer.m(), build its policy and modifier,
 * then call four setters in a fixed order. Each composer.B() is paired with a later composer.q(),
 * and these pairs nest, so moving calls around breaks the nesting.
 */
package io.book.marketplace.ui.feature.reader.paywall.store

import C.x_2
import androidx.compose.foundation.d0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.s0_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.material.B_2
import androidx.compose.material.C_2
import androidx.compose.material.I_2
import androidx.compose.material.w2_2
import androidx.compose.material.x2_2
import androidx.compose.material.y2_2
import androidx.compose.runtime.t1_2
import androidx.compose.ui.graphics.Q_2
import androidx.compose.ui.graphics.w_2
import io.book.marketplace.ui.uikit.Spacers

/** Header row of the store: icon, the [text] title with a badge below it, and a label box at the end. */
class PaywallTitleContent(
    @JvmField val text: String,
) : Function2<Any?, Any?, Any?> {
    /**
     * p1 must be the composer and p2 a Number; other types make the casts below throw
     * ClassCastException, and every path returns Unit.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        val composer = p1 as androidx.compose.runtime.i_2
        // composer.D() replaces all emission below only when the low two bits of p2 equal 2, e.g.
        // p2 = 2 or 6, and composer.h() is true.
        if (((p2 as Number).toInt() and 3) == 2 && composer.h()) {
            composer.D()
        } else {
            val centerVertically = androidx.compose.ui.c_2.a_2.k
            val modifier = androidx.compose.ui.i_2.a_2.b
            val rowModifier = x0_2.d(modifier, 76)
            val start = androidx.compose.foundation.layout.e_2.a
            val rowPolicy = s0_2.a(start, centerVertically, composer, 48)
            // The key hash and locals are read before the node exists because they are written
            // into it afterwards, and the hash is compared with composer.w().
            val rowKeyHash = composer.G()
            val rowLocals = composer.m()
            val rowMaterialized = androidx.compose.ui.h_2.c(composer, rowModifier)
            val constructor = androidx.compose.ui.node.g_2.a_2.b_5
            // If composer.i() returns null, x_2.m() runs and a NullPointerException is thrown, so
            // no node is started; the same guard comes before each of the four nodes.
            if (composer.i() == null) {
                x_2.m()
                throw NullPointerException()
            }
            composer.B()
            // composer.e() decides between building a node from constructor and calling
            // composer.n(); when it is true, the key-hash write below is also forced.
            if (composer.e()) {
                composer.C(constructor)
            } else {
                composer.n()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.a_2.f_4
            // The setters run in the order policy, locals, key hash, modifier, and the other three
            // nodes repeat this order with their own values.
            t1_2.i(composer, rowPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.g_2.a_2.e_4
            t1_2.i(composer, rowLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.g_2.a_2.g_5
            // The key hash is written through H5.e_2.m only if composer.e() is true or
            // composer.w() differs from rowKeyHash, so an unchanged hash skips the write.
            if (composer.e() || composer.w() != rowKeyHash) {
                H5.e_2.m(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.g_2.a_2.d_4
            t1_2.i(composer, rowMaterialized, setModifier)
            // iconSpacing sits on both sides of the image and is passed again to k0_2.j in the box
            // modifier, so all three change together.
            val iconSpacing = Y8.h_2.d
            Spacers.horizontalSpacer(iconSpacing, composer, 6)
            d0_2.a(T.b_2.a(2131165495, composer, 6), null, x0_2.j(modifier, 24), null, null, 0.0f, null, composer, 432, 120)
            Spacers.horizontalSpacer(iconSpacing, composer, 6)
            if (!(1.0f > 0.0)) {
                v.a_2.a("invalid weight; must be greater than zero")
            }
            // The weighted element is the column's only modifier, passed to h_2.c below, so the
            // column's size within the outer node follows weight 1.0f.
            val element = LayoutWeightElement(1.0f, true)
            val columnPolicy =
                androidx.compose.foundation.layout.q_2.a(
                    androidx.compose.foundation.layout.e_2.c,
                    androidx.compose.ui.c_2.a_2.m,
                    composer,
                    0,
                )
            val columnKeyHash = composer.G()
            val columnLocals = composer.m()
            val columnMaterialized = androidx.compose.ui.h_2.c(composer, element)
            if (composer.i() == null) {
                x_2.m()
                throw NullPointerException()
            }
            composer.B()
            if (composer.e()) {
                composer.C(constructor)
            } else {
                composer.n()
            }
            t1_2.i(composer, columnPolicy, setMeasurePolicy)
            t1_2.i(composer, columnLocals, setLocals)
            if (composer.e() || composer.w() != columnKeyHash) {
                H5.e_2.m(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            t1_2.i(composer, columnMaterialized, setModifier)
            val innerRowPolicy = s0_2.a(start, androidx.compose.ui.c_2.a_2.j, composer, 0)
            val innerRowKeyHash = composer.G()
            val innerRowLocals = composer.m()
            val innerRowMaterialized = androidx.compose.ui.h_2.c(composer, modifier)
            if (composer.i() == null) {
                x_2.m()
                throw NullPointerException()
            }
            composer.B()
            if (composer.e()) {
                composer.C(constructor)
            } else {
                composer.n()
            }
            t1_2.i(composer, innerRowPolicy, setMeasurePolicy)
            t1_2.i(composer, innerRowLocals, setLocals)
            if (composer.e() || composer.w() != innerRowKeyHash) {
                H5.e_2.m(innerRowKeyHash, composer, innerRowKeyHash, setKeyHash)
            }
            t1_2.i(composer, innerRowMaterialized, setModifier)
            val typographyLocal = y2_2.b
            // The title, hint and label take fields e, l and l of the same typography value, so
            // the hint and the label share one style.
            val titleStyle = (composer.k(typographyLocal) as x2_2).e
            w2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65534)
            Spacers.horizontalSpacer(Y8.h_2.c, composer, 6)
            val badge = T.e_2.b(composer, 2131886403)
            val badgeStyle = (composer.k(typographyLocal) as x2_2).m
            val colorsLocal = C_2.a_6
            val badgeColor = (composer.k(colorsLocal) as B_2).f()
            // The badge chain starts with VerticalAlignElement(centerVertically), then
            // foundation.l_2.b with colour j() and w.g_2.a(); k0_2.g then adds both padding values
            // after that chain.
            val badgeModifier =
                androidx.compose.foundation.l_2.b(
                    VerticalAlignElement(centerVertically),
                    (composer.k(colorsLocal) as B_2).j(),
                    w.g_2.a(),
                )
            val horizontalPadding = Y8.h_2.b
            // verticalPadding also sizes the vertical spacer between the inner node and the hint,
            // so the two values stay equal.
            val verticalPadding = Y8.h_2.a
            w2_2.b(
                badge,
                k0_2.g(badgeModifier, horizontalPadding, verticalPadding),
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
                65016,
            )
            // This composer.q() ends the innermost pair, so the hint that follows belongs to the
            // column and not to the inner node.
            composer.q()
            Spacers.verticalSpacer(verticalPadding, composer, 6)
            val hint = T.e_2.b(composer, 2131887073)
            val hintColor = (composer.k(colorsLocal) as B_2).g()
            // contentColor sets the hint's alpha: if B_2.m() is true and w_2.h(contentColor) =
            // 0.8, then 0.8 > 0.5 gives 0.74; if m() is false, 0.8 < 0.5 fails and gives 0.6.
            val contentColor = (composer.k(I_2.a_6) as androidx.compose.ui.graphics.u_2).a
            // Higher alpha when the content colour contrasts with the theme's light/dark mode.
            w2_2.b(
                hint,
                null,
                androidx.compose.ui.graphics.u_2.b(
                    hintColor,
                    if (if ((composer.k(colorsLocal) as B_2).m()) w_2.h(contentColor) > 0.5 else w_2.h(contentColor) < 0.5) 0.74f else 0.6f,
                ),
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
                (composer.k(typographyLocal) as x2_2).l,
                composer,
                0,
                0,
                65530,
            )
            composer.q()
            val boxModifier =
                androidx.compose.foundation.l_2.b(
                    androidx.compose.ui.draw.g_2.a(k0_2.j(modifier, 0.0f, 0.0f, iconSpacing, 0.0f, 11), Y8.f_2.b.a),
                    (composer.k(colorsLocal) as B_2).h(),
                    Q_2.a,
                )
            val boxPolicy = androidx.compose.foundation.layout.j_2.d(androidx.compose.ui.c_2.a_2.a, false)
            val boxKeyHash = composer.G()
            val boxLocals = composer.m()
            val boxMaterialized = androidx.compose.ui.h_2.c(composer, boxModifier)
            if (composer.i() == null) {
                x_2.m()
                throw NullPointerException()
            }
            composer.B()
            if (composer.e()) {
                composer.C(constructor)
            } else {
                composer.n()
            }
            t1_2.i(composer, boxPolicy, setMeasurePolicy)
            t1_2.i(composer, boxLocals, setLocals)
            if (composer.e() || composer.w() != boxKeyHash) {
                H5.e_2.m(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            t1_2.i(composer, boxMaterialized, setModifier)
            val boxScope = androidx.compose.foundation.layout.m_2.a
            val label = T.e_2.b(composer, 2131887092)
            val labelStyle = (composer.k(typographyLocal) as x2_2).l
            val labelColor = (composer.k(colorsLocal) as B_2).e()
            w2_2.b(
                label,
                boxScope.a(k0_2.f(modifier, 12), androidx.compose.ui.c_2.a_2.e),
                labelColor,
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
                labelStyle,
                composer,
                0,
                0,
                65528,
            )
            // These two calls end the box and then the outer node, so all four pairs are closed
            // before Unit is returned.
            composer.q()
            composer.q()
        }
        return Unit
    }
}
