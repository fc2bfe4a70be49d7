/*
 * ColumnContent emits a single layout node that is padded by SpacingTokens.contentPadding and uses
 * the policy from s0_2.a, then runs the wrapped content inside it. The node is built in a fixed
 * order: read the policy, key, locals and modifier; create or reuse the node; write those values
 * into it; invoke content; call p1.q().
 */
package io.book.marketplace.ui.uikit

import composenode.ComposeNodeSetter
import composeutil.ComposerUtils
import app.reader.theme.SpacingTokens

class ColumnContent(private val content: androidx.compose.runtime.internal.b_2) :
    Function2<androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(p1: androidx.compose.runtime.i_2, p2: Int) {
        // The body runs unless the low two bits of p2 equal 2 and p1.h() is true. For example,
        // with p2 = 2 the result of h() decides, while p2 = 0 or p2 = 3 always runs the body.
        if ((p2 and 3) != 2 || !p1.h()) {
            val verticalAlignment = androidx.compose.ui.c_2.a_2.k
            val paddedModifier = androidx.compose.foundation.layout.k0_2.f(
                androidx.compose.ui.i_2.a_2.b,
                SpacingTokens.contentPadding,
            )
            val rowPolicy = androidx.compose.foundation.layout.s0_2.a(
                androidx.compose.foundation.layout.e_2.a,
                verticalAlignment,
                p1,
                48,
            )
            val compositeKey = p1.G()
            val locals = p1.m()
            val materializedModifier = androidx.compose.ui.h_2.c(p1, paddedModifier)
            val nodeFactory =
                androidx.compose.ui.node.g_2.a_2.b_5
            // When p1.i() returns null, ComposerUtils.throwMissingApplier() runs before any node
            // is started.
            if (p1.i() == null) {
                ComposerUtils.throwMissingApplier()
            }
            p1.B()
            // p1.e() chooses between building a new node from nodeFactory and calling p1.n().
            if (p1.e()) {
                p1.C(nodeFactory)
            } else {
                p1.n()
            }
            androidx.compose.runtime.t1_2.i(p1, rowPolicy, androidx.compose.ui.node.g_2.a_2.f_4)
            androidx.compose.runtime.t1_2.i(p1, locals, androidx.compose.ui.node.g_2.a_2.e_4)
            val setKeyHash = androidx.compose.ui.node.g_2.a_2.g_5
            // The composite key is written only for a new node, or when p1.w() differs from the
            // key read at the start.
            if (p1.e() || p1.w() != compositeKey) {
                ComposeNodeSetter.setCompositeKey(compositeKey, p1, compositeKey, setKeyHash)
            }
            androidx.compose.runtime.t1_2.i(p1, materializedModifier, androidx.compose.ui.node.g_2.a_2.d_4)
            content
                .invoke(
                    androidx.compose.foundation.layout.w0_2.a,
                    p1,
                    6,
                )
            p1.q()
        } else {
            p1.D()
        }
    }
}
