/*
 * Holds one shared content slot, created once under key -1611449612. The slot receives padding
 * from o1_2.a in profileScreen and passes it, combined through k0_2.e, to profileContent.
 */
package app.ui.profile

import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.m0_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.internal.b_2
import lambdas.Lambda3

object PaddingContentHolder {

    val paddingContentSlot = b_2(
        -1611449612,
        PaddingContentSlot.instance,
        false
    )

    class PaddingContentSlot :
        Lambda3<m0_2, i_2, Int, Unit> {

        override fun invoke(padding: m0_2, p1: i_2, p2: Int) {
            // If bits 1 and 2 of p2 are clear, K(padding) chooses whether 4 or 2 is OR'd in.
            // Otherwise p2 is kept, e.g. p2 = 4 stays 4.
            val changed = if ((p2 and 6) == 0) p2 or (if (p1.K(padding)) 4 else 2) else p2
            // Mask 0x13 keeps bits 0, 1 and 4, so 18 requires bits 1 and 4 set and bit 0 clear.
            if ((changed and 0x13) == 18 && p1.h()) {
                p1.D()
            } else {
                profileContent(
                    k0_2.e(androidx.compose.ui.i_2.a_2.b, padding),
                    p1,
                    0
                )
            }
        }

        companion object {
            @JvmField
            val instance = PaddingContentSlot()
        }
    }
}
