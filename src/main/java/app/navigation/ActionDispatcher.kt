/*
 * Acts as one Function1 whose invoke picks a body by dispatcher, casting the captured lambdas
 * value and the argument p0 to the types that body needs. Some bodies return a new value: a
 * Boolean, a copied ThreadState or a SecureFlagObserver. The others run a side effect and return
 * Unit. If a dispatcher is paired with the wrong lambdas or argument type, it fails with
 * ClassCastException at the cast.
 */
package app.navigation

import android.app.Activity
import android.net.Uri
import androidx.compose.runtime.n0_2
import androidx.compose.ui.layout.u_2
import app.callbacks2.NavController as NavControllerNav
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.comments.model.Comment
import io.book.marketplace.domain.feature.comments.model.ReportArg
import io.book.marketplace.ui.feature.comments.thread.ThreadState
import io.book.marketplace.ui.feature.editprofile.EditProfileAction
import io.book.marketplace.ui.feature.editprofile.EditProfileViewModel
import io.book.marketplace.utils.ui.SecureFlags.SecureFlagObserver

class ActionDispatcher(
    val lambdas: Any?,
    // Selects which lambda body invoke() runs
    val dispatcher: Int
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (dispatcher) {
            // A null lambdas gives false, and a null p0 throws at the non-null String cast.
            0 -> (p0 as String) == (lambdas as String?)
            // Only reportSheetArg is replaced; copy keeps every other ThreadState field.
            1 -> (p0 as ThreadState).copy(
                reportSheetArg = ReportArg(
                    comment = lambdas as Comment
                )
            )
            2 -> {
                (lambdas as EditProfileViewModel).handleAction(EditProfileAction.ImageSelected(imageUri = p0 as Uri))
                Unit
            }
            3 -> {
                // BookId value 7 and ChapterId value 12 give the route "paid_chapter/7/12".
                NavControllerNav.navigate(
                    lambdas as NavControllerNav,
                    "paid_chapter/${(p0 as Pair<BookId, ChapterId>).first.value}/${p0.second.value}"
                )
                Unit
            }
            4 -> {
                // The upper 32 bits of the packed size hold the width
                (lambdas as n0_2<Int>).value = (p0 as u_2).a().shr(32).toInt()
                Unit
            }
            else -> SecureFlagObserver(lambdas as Activity)
        }
    }
}
