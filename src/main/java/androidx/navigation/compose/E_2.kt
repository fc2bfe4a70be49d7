/*
 * Runs one of two lambda bodies chosen by a, and the seven constructor values mean different
 * things in each. With a equal to 0 the argument has an a() side and a b() side. If b() is listed
 * in g, a float per id is read from the map b, moved by one when the id changes, saved back, and
 * passed to r_2 with the results of the factories d, e and f; otherwise r_2 gets constant
 * defaults. Any other a treats the argument as a MyProfileAction and routes it to the callbacks b
 * to g or to the view model h.
 */
package androidx.navigation.compose

import androidx.compose.animation.h0_2
import androidx.compose.animation.i0_2
import androidx.compose.runtime.n0_2
import androidx.compose.runtime.p1_2
import io.book.marketplace.ui.feature.myprofile.MyProfileAction
import io.book.marketplace.ui.feature.myprofile.MyProfileViewModel

class E_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: P9.h_2,
    @JvmField val e: P9.h_2,
    @JvmField val f: P9.h_2,
    @JvmField val g: Any?,
    @JvmField val h: Any?,
    @JvmField val a: Int,
) : Function1<Any?, Any?> {

    override fun invoke(source: Any?): Any? {
        return when (a) {
            0 -> {
                val segment = source as androidx.compose.animation.h_2
                val contains = ((g as p1_2<*>).value as List<*>).contains(segment.b())
                var zIndex = 0.0f
                if (contains) {
                    val targetId = (segment.b() as d2.t_2).f
                    val zIndices = b as androidx.collection.J_2
                    // Only a non-negative index is read from c; otherwise the id is stored with 0
                    // and zIndex stays 0.
                    val index = zIndices.a(targetId)
                    if (index >= 0) {
                        zIndex = zIndices.c[index]
                    } else {
                        zIndices.e(targetId, 0.0f)
                    }
                    // Entries that change are stacked above or below the previous one.
                    if ((segment.a() as d2.t_2).f != (segment.b() as d2.t_2).f) {
                        // Both flags false adds one and either flag true subtracts one, so a
                        // stored 2 becomes 3 or 1.
                        if (!(c as e_2).c.value && !((h as n0_2<*>).value as Boolean)) {
                            zIndex += 1.0f
                        } else {
                            zIndex -= 1.0f
                        }
                    }
                    // Saved under the a() id, so a later call whose b() id matches reads this
                    // value back.
                    zIndices.e((segment.a() as d2.t_2).f, zIndex)
                    val enter = (d as Function1<Any?, Any?>).invoke(segment) as androidx.compose.animation.T_2
                    val exit = (e as Function1<Any?, Any?>).invoke(segment) as androidx.compose.animation.V_2
                    val sizeTransform = (f as Function1<Any?, Any?>).invoke(segment) as h0_2
                    androidx.compose.animation.r_2(enter, exit, zIndex, sizeTransform)
                } else {
                    androidx.compose.animation.r_2(
                        androidx.compose.animation.T_2.a,
                        androidx.compose.animation.V_2.a,
                        0.0f,
                        i0_2(androidx.compose.animation.d_2.INSTANCE),
                    )
                }
            }
            else -> {
                val action = source as MyProfileAction
                when (action) {
                    // Six actions run only their own callback; every other action reaches the view
                    // model.
                    MyProfileAction.ScrollToTopShown -> (b as Function0<*>).invoke()
                    MyProfileAction.ScrollToTopHidden -> (c as Function0<*>).invoke()
                    MyProfileAction.ProfileLoaded -> (d as Function0<*>).invoke()
                    MyProfileAction.InviteFriendsClicked -> (e as Function0<*>).invoke()
                    MyProfileAction.SubscriptionsClicked -> (f as Function0<*>).invoke()
                    MyProfileAction.PrivacyClicked -> (g as Function0<*>).invoke()
                    else -> (h as MyProfileViewModel).onAction(action)
                }
                Unit
            }
        }
    }
}
