/*
 * InAppNotificationContent fills the scope p0 with several pieces. First comes a painter loaded
 * from imageResId. Next is a child node holding the string from textResId and a second block of
 * content under a content-alpha value. Last is a second child node holding a string with a fixed
 * id and a second painter. Both child nodes follow the same sequence as in ColumnContent: read the
 * policy, composite key, locals and materialized modifier; start or reuse the node; write those
 * four values into it; emit its children; call p1.q(). The nodeFactory and the setter keys read
 * for the first node are reused for the second.
 */
package io.book.marketplace.ui.uikit

import composenode.ComposeNodeSetter
import composeutil.ComposerUtils
import functions.ComposeLambda3
import resources.PainterResources
import resources.StringResources
import app.reader.theme.SpacingTokens

class InAppNotificationContent(private val imageResId: Int, private val textResId: Int, private val spacing: Int) :
    ComposeLambda3<androidx.compose.foundation.layout.v0_2, androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(p0: androidx.compose.foundation.layout.v0_2, p1: androidx.compose.runtime.i_2, p2: Int) {
        // This check uses mask 17 and value 16. With p2 = 16 the result of p1.h() decides, while
        // p2 = 0 or p2 = 17 always runs the body.
        if ((p2 and 17) != 16 || !p1.h()) {
            val painter = PainterResources.painterResource(imageResId, p1, 0)
            // Every modifier below is built from this same base value rather than chained from the
            // modifier before it.
            val modifier = androidx.compose.ui.i_2.a_2.b
            androidx.compose.foundation.d0_2.a(
                painter,
                null,
                androidx.compose.foundation.layout.x0_2.j(modifier, 48f),
                null,
                null,
                0f,
                null,
                p1,
                432,
                120,
            )
            spacerHeight(12f, p1, 6)
            val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                androidx.compose.foundation.layout.e_2.c,
                androidx.compose.ui.c_2.a_2.m,
                p1,
                0,
            )
            val columnKey = p1.G()
            val columnLocals = p1.m()
            val columnModifier = androidx.compose.ui.h_2.c(p1, modifier)
            val nodeFactory = androidx.compose.ui.node.g_2.a_2.b_5
            if (p1.i() == null) {
                ComposerUtils.throwMissingApplier()
            }
            p1.B()
            if (p1.e()) {
                p1.C(nodeFactory)
            } else {
                p1.n()
            }
            // The setters are kept in locals so that the second node can reuse them without
            // reading them again.
            val setMeasurePolicy = androidx.compose.ui.node.g_2.a_2.f_4
            androidx.compose.runtime.t1_2.i(p1, columnPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.g_2.a_2.e_4
            androidx.compose.runtime.t1_2.i(p1, columnLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.g_2.a_2.g_5
            if (p1.e() || p1.w() != columnKey) {
                ComposeNodeSetter.setCompositeKey(columnKey, p1, columnKey, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.g_2.a_2.d_4
            androidx.compose.runtime.t1_2.i(p1, columnModifier, setModifier)
            // localTypography is kept so that both text calls read the same style field f from the
            // current x2_2 value.
            val localTypography = androidx.compose.material.y2_2.b
            androidx.compose.material.w2_2.b(
                StringResources.string(p1, textResId),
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
                (p1.k(localTypography) as androidx.compose.material.x2_2).f,
                p1,
                0,
                0,
                65534,
            )
            val itemSpacing = SpacingTokens.itemSpacing
            spacerWidth(itemSpacing, p1, 6)
            val localContentAlpha = androidx.compose.material.H_2.a_6
            val contentColor = (p1.k(androidx.compose.material.I_2.a_6) as androidx.compose.ui.graphics.u_2).a
            // Alpha depends on the theme and on the luminance of the current content color
            androidx.compose.runtime.y_2.a(
                localContentAlpha.b(
                    if (
                        if ((p1.k(androidx.compose.material.C_2.a_6) as androidx.compose.material.B_2).m()) {
                            // Worked example: when m() is true, a content color whose h() value is
                            // above 0.5 gets 0.74 and any other gets 0.6. When m() is false the
                            // test flips to below 0.5. A value of exactly 0.5 therefore gets 0.6
                            // in both cases.
                            androidx.compose.ui.graphics.w_2.h(contentColor) > 0.5
                        } else {
                            androidx.compose.ui.graphics.w_2.h(contentColor) < 0.5
                        }
                    ) {
                        0.74f
                    } else {
                        0.6f
                    },
                ),
                androidx.compose.runtime.internal.c_2.b(
                    -1961796316,
                    TextLambda2(),
                    p1,
                ),
                p1,
                56,
            )
            // This call comes after the first node's children and before the second node's setup,
            // so the text and the alpha content above belong to the first node only.
            p1.q()
            val rowModifier = androidx.compose.foundation.layout.x0_2.c(modifier, 1f)
            val rowPolicy = androidx.compose.foundation.layout.s0_2.a(
                androidx.compose.foundation.layout.e_2.b,
                androidx.compose.ui.c_2.a_2.k,
                p1,
                54,
            )
            val rowKey = p1.G()
            val rowLocals = p1.m()
            val materializedRowModifier = androidx.compose.ui.h_2.c(p1, rowModifier)
            if (p1.i() == null) {
                ComposerUtils.throwMissingApplier()
            }
            p1.B()
            if (p1.e()) {
                p1.C(nodeFactory)
            } else {
                p1.n()
            }
            androidx.compose.runtime.t1_2.i(p1, rowPolicy, setMeasurePolicy)
            androidx.compose.runtime.t1_2.i(p1, rowLocals, setLocals)
            if (p1.e() || p1.w() != rowKey) {
                ComposeNodeSetter.setCompositeKey(rowKey, p1, rowKey, setKeyHash)
            }
            androidx.compose.runtime.t1_2.i(p1, materializedRowModifier, setModifier)
            // This text comes from a fixed id formatted with an empty argument array instead of
            // from textResId. It uses the same style field f as the first text.
            androidx.compose.material.w2_2.b(
                StringResources.formattedString(2131886117, arrayOf(), p1),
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
                (p1.k(localTypography) as androidx.compose.material.x2_2).f,
                p1,
                0,
                0,
                65534,
            )
            spacerHeight(itemSpacing, p1, 6)
            // The second painter comes from a fixed id and is loaded with flag 6, where the first
            // used 0. It is sized with 16f instead of 48f.
            androidx.compose.foundation.d0_2.a(
                PainterResources.painterResource(2131165506, p1, 6),
                null,
                androidx.compose.foundation.layout.x0_2.j(modifier, 16f),
                null,
                null,
                0f,
                null,
                p1,
                432,
                120,
            )
            p1.q()
        } else {
            // When the check fails, nothing is emitted and only p1.D() is called.
            p1.D()
        }
    }
}
