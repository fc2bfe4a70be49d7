/*
 * Content lambda that iconLabelItem hands to A_2.a under key 567229641. It emits one layout node
 * whose children are source passed to d0_2.a, a regular-spacing spacer, and text drawn with the
 * y2_2.b style. The node is configured in a fixed order before the children run: measure policy,
 * locals, key hash, then the materialized modifier. Finally q() runs after the last child.
 */
package app.ui.profile

import androidx.compose.foundation.d0_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.material.w2_2
import androidx.compose.material.x2_2
import androidx.compose.material.y2_2
import androidx.compose.runtime.t1_2
import androidx.compose.ui.graphics.painter.b_2
import applier.ApplierChecks
import io.book.marketplace.ui.uikit.Spacing
import io.book.marketplace.ui.uikit.spacerHeight
import nodehash.ComposerNodeHash

class PainterTextContent(
    val source: b_2,
    val text: String
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.i_2
        // When the low two bits of p2 equal 2 and h() is true, only D() runs and nothing is
        // emitted. Other values, e.g. 0 or 3, always run the full body.
        if (((p2 as Number).toInt() and 3) == 2 && composer.h()) {
            composer.D()
        } else {
            val companion = androidx.compose.ui.i_2.a_2.b
            val spacing = Spacing.regular
            // The same Spacing.regular value feeds both the node modifier and the spacer between
            // the children.
            val columnModifier = k0_2.f(companion, spacing)
            val arrangement = androidx.compose.foundation.layout.e_2.c
            val alignment = androidx.compose.ui.c_2.a_2.m
            val measurePolicy = q_2.a(arrangement, alignment, composer, 0)
            // The hash is captured before B(), so the comparison below uses a value taken before
            // the node starts.
            val keyHash = composer.G()
            val locals = composer.m()
            val materialized = androidx.compose.ui.h_2.c(composer, columnModifier)
            val factory = androidx.compose.ui.node.g_2.a_2.b_5
            // A null i() result goes to ApplierChecks.invalidApplier before any node work begins.
            if (composer.i() == null) {
                ApplierChecks.invalidApplier()
            }
            composer.B()
            // e() chooses between C(factory) and n(). Either way, the same four setters follow in
            // the same order.
            if (composer.e()) {
                composer.C(factory)
            } else {
                composer.n()
            }
            t1_2.i(composer, measurePolicy, androidx.compose.ui.node.g_2.a_2.f_4)
            t1_2.i(composer, locals, androidx.compose.ui.node.g_2.a_2.e_4)
            val setKeyHash = androidx.compose.ui.node.g_2.a_2.g_5
            // The key hash is written only when e() is true or when w() differs from the value
            // captured earlier. An unchanged hash is left alone.
            if (composer.e() || composer.w() != keyHash) {
                ComposerNodeHash.set(keyHash, composer, keyHash, setKeyHash)
            }
            t1_2.i(composer, materialized, androidx.compose.ui.node.g_2.a_2.d_4)
            val imageModifier = androidx.compose.foundation.layout.x0_2.j(HorizontalAlignElement(alignment), 48)
            // The null second argument and mask 120 are passed unchanged, and only source and the
            // modifier vary between items.
            d0_2.a(source, null, imageModifier, null, null, 0.0f, null, composer, 48, 120)
            spacerHeight(spacing, composer, 6)
            // The style comes from the l field of the x2_2 value read through y2_2.b, so every
            // item shares one text style.
            val style = (composer.k(y2_2.b) as x2_2).l
            w2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65534)
            // q() is the counterpart of the B() call above. It must come after the text so that
            // all three children stay inside the node.
            composer.q()
        }
        return Unit
    }
}
