/*
 * Implements a single function-typed callback whose behaviour depends on the integer chosen at
 * construction. Depending on that choice, it acts as a state reducer, a conditional action, a
 * navigation handler, a type-projection formatter or a membership test. The captured target
 * supplies the data or object each case needs. The argument is cast to the type that case expects,
 * so pairing a kind with the wrong argument fails with a ClassCastException.
 */
package io.book.marketplace.ui.feature.comments.comments

import android.net.Uri
import androidx.navigation.NavHostController
import androidx.navigation.NavController
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.booktag.model.BookTag
import io.book.marketplace.domain.feature.comments.model.CommentReply
import io.book.marketplace.ui.feature.comments.report.ReportAction
import io.book.marketplace.ui.feature.comments.report.ReportState
import io.book.marketplace.ui.feature.comments.thread.DeleteReplyCoroutine
import io.book.marketplace.ui.feature.comments.thread.ThreadState
import kotlin.jvm.internal.T_2
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

// Each value of [kind] selects a separate callback working on [target].
internal class CommentsCallback(private val target: Any?, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        // Copies the comments state, setting showUserBlockDialog to the id from the captured block
        // action.
        0 -> (p1 as CommentsState).copy(
            showUserBlockDialog = (target as CommentsAction.BlockUser).userId,
        )

        1 -> (p1 as ReportState).copy(
            selectedReason = (target as ReportAction.ReasonSelectedAction).reason,
        )

        2 -> DeleteReplyCoroutine.addReplyToState(target as CommentReply, p1 as ThreadState)

        3 -> {
            // Runs the captured action only when the argument is true; false returns Unit without
            // acting.
            if (p1 as Boolean) {
                (target as () -> Unit).invoke()
            }
            Unit
        }

        4 -> {
            val bookId = p1 as BookId
            val controller = target as NavController
            // Pops the current destination first so the new book opens in its place, e.g. id 42
            // gives route recommended_book/42.
            controller.navigateUp()
            controller.navigate("recommended_book/" + bookId.value)
            Unit
        }

        5 -> {
            val tag = p1 as BookTag
            // The title is URI-encoded so characters such as spaces or slashes cannot break the
            // route; "Sci Fi" becomes "Sci%20Fi".
            val route = "tag_books_list/" + tag.id + "/" + Uri.encode(tag.title)
            (target as NavHostController).navigate(route)
            Unit
        }

        // Renders a type projection as "*", "T", "in T" or "out T".
        6 -> {
            val projection = p1 as KTypeProjection
            // A null variance marks the star projection.
            if (projection.variance == null) {
                "*"
            } else {
                val type = projection.type
                // Uses T_2's d(true) when the type is a T_2, otherwise its toString().
                val typeString = (type as? T_2)?.d(true) ?: type.toString()
                when (projection.variance) {
                    KVariance.INVARIANT -> typeString
                    KVariance.IN -> "in $typeString"
                    KVariance.OUT -> "out $typeString"
                    // Unreachable, since null variance was handled above; present only to make the
                    // when exhaustive.
                    null -> throw NoWhenBranchMatchedException()
                }
            }
        }

        else -> (target as Collection<*>).contains(p1)
    }

}
