package androidx.compose.ui.focus

import androidx.compose.ui.node.k0_2
import androidx.compose.ui.node.y0_2
import androidx.compose.ui.node.z0_2

internal class FocusTargetModifierNode :
    androidx.compose.ui.f_2.c_2(),
    y0_2,
    androidx.compose.ui.modifier.h_2 {
    var E = x_2.Inactive
    override fun C() {
        // Re-evaluate the focus state and schedule focus events if it changed.
        val previousFocusState = E
        // The state is saved before L() runs, so any change made during L() is still detected by
        // the comparison.
        L()
        if (previousFocusState != E) {
            g_2.b(this)
        }
    }

    override fun J() {
        when (E) {
            x_2.Active, x_2.Captured -> androidx.compose.ui.node.j_2.f(this).focusOwner.l(true)
            x_2.ActiveParent -> {
                // Dispatch focus events for the nodes up the hierarchy, then become inactive.
                M()
                E = x_2.Inactive
            }
            x_2.Inactive -> {
                M()
            }
        }
    }

    fun K(): o {
        val properties = o()
        check(a.D)
        var node = a.d
        var layoutNode: androidx.compose.ui.node.b0_2? = androidx.compose.ui.node.j_2.e(this)
        // Collect properties from the nodes up the hierarchy until a node of kind 0x400 is reached.
        while (layoutNode != null) {
            // 0xc00 is 0x800 | 0x400; when no node in this chain has either bit set, the whole
            // chain is skipped.
            if (layoutNode.V.e.c and 0xc00 != 0) {
                while (node != null) {
                    val kindSet = node.b
                    if (kindSet and 0xc00 != 0) {
                        // The walk stops at the first node with 0x400, so nodes past it never add
                        // properties. Only nodes with 0x800 alone reach F.
                        if (kindSet and 0x400 != 0) {
                            return properties
                        }
                        check(node is p_2)
                        node.F(properties)
                    }
                    node = node.d
                }
            }
            // The first chain continues from a.d; each parent's chain is read from its start.
            layoutNode = layoutNode.A()
            node = layoutNode?.V?.d
        }
        // If no 0x400 node is found before the root, whatever was collected is returned, possibly
        // nothing.
        return properties
    }

    fun L() {
        when (E) {
            x_2.Active, x_2.Captured -> {
                // Read the collected focus properties while observing them; clear focus if their check fails.
                lateinit var focusProperties: n_2
                z0_2.a(this) { focusProperties = K() }
                if (!focusProperties.a()) androidx.compose.ui.node.j_2.f(this).focusOwner.l(true)
            }
            x_2.ActiveParent -> {
                // No state being read. Nothing to invalidate.
            }
            x_2.Inactive -> {
                // No state being read. Nothing to invalidate.
            }
        }
    }

    fun M() {
        check(a.D)
        var node = a.d
        var layoutNode: androidx.compose.ui.node.b0_2? = androidx.compose.ui.node.j_2.e(this)
        while (layoutNode != null) {
            // Unlike K(), this walk does not stop at a 0x400 node. Such nodes are skipped, and it
            // goes on to the root.
            if (layoutNode.V.e.c and 0x1400 != 0) {
                while (node != null) {
                    if ((node.b and 0x1400 != 0) && (node.b and 0x400 == 0)) {
                        check(node is f_2)
                        androidx.compose.ui.node.j_2.f(this).focusOwner.b(node)
                    }
                    node = node.d
                }
            }
            layoutNode = layoutNode.A()
            node = layoutNode?.V?.d
        }
    }

    object FocusTargetModifierElement : k0_2<FocusTargetModifierNode>() {
        override fun a(): FocusTargetModifierNode = FocusTargetModifierNode()

        override fun f(node: FocusTargetModifierNode) = node

        override fun equals(other: Any?) = other === this

        override fun hashCode() = 1739042953
    }
}
