/*
 * Holds several zero-argument bodies in one class: invoke switches on factoryIndex and casts deps
 * to whatever type that body needs, so a mismatched deps value throws ClassCastException when
 * invoked. PolymorphicSerializer passes itself with index 0 as its lazy descriptor initializer.
 */
package app.serialization

import android.content.Context
import androidx.lifecycle.H_2
import androidx.lifecycle.U_2
import io.book.marketplace.ui.feature.bookdetails.BookDetailsViewModel
import io.book.marketplace.ui.feature.bookdetails.ShareLinkCoroutine
import io.book.marketplace.ui.feature.invitefriends.InviteFriendsViewModel
import io.book.marketplace.ui.feature.invitefriends.SendInviteCoroutine
import kotlinx.serialization.descriptors.SerialDescriptor

/** Argument-free lambda bodies; [factoryIndex] selects the body and [deps] is its captured value. */
class DescriptorFactoryFn(
    @JvmField val deps: Any?,
    @JvmField val factoryIndex: Int,
) : () -> Any? {
    /**
     * Any index outside 0 to 6, negative ones included, reaches the last branch, which treats deps
     * as a Context and passes the name blocked_users.
     */
    override fun invoke(): Any? =
        when (factoryIndex) {
            // Builds the Polymorphic descriptor with no element descriptors; SerializerFn index 0
            // adds its type and value elements, and the result is wrapped with baseClass.
            0 -> {
                val polymorphicSerializer: PolymorphicSerializer<*> = deps as PolymorphicSerializer<*>
                val descriptor =
                    Kb.k_2.b(
                        "kotlinx.serialization.Polymorphic",
                        Kb.d_2.a_2.a,
                        emptyArray<SerialDescriptor>(),
                        SerializerFn(polymorphicSerializer, 0),
                    )
                Kb.c_2(descriptor, polymorphicSerializer.baseClass)
            }
            1 -> androidx.activity.i_2.c(deps as androidx.activity.i_2)
            2 -> {
                val m: U_2 = deps as U_2
                H_2.c(m)
            }
            // Reading value runs the lazy initializer on first access; a first element that is not
            // a List throws ClassCastException.
            3 -> {
                // First element of the lazily computed pair, or a new empty list when missing.
                val value = ((deps as app.callbacks2.E_2).h as Lazy<*>).value as Pair<*, *>?
                (value?.first as List<*>?) ?: ArrayList<Any?>()
            }
            // Indexes 4 and 5 each call the create factory of the matching coroutine class with
            // the cast view model.
            4 -> ShareLinkCoroutine.create(deps as BookDetailsViewModel)
            5 -> SendInviteCoroutine.create(deps as InviteFriendsViewModel)
            6 -> (deps as androidx.compose.foundation.lazy.E_2).j().h()
            else -> androidx.datastore.preferences.c_2.a(deps as Context, "blocked_users")
        }
}
