/*
 * Holds three unrelated lambda bodies in one function object, chosen by type. The captured values
 * are stored untyped and cast back on every call. Type 0 updates a SignUpWelcomeState, type 1 a
 * CommentsState, and any other type draws on a DrawScope.
 */
package io.book.marketplace.ui.feature.authorization.signupwelcome

import androidx.compose.animation.core.L_2
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.rotate
import io.book.marketplace.ui.feature.comments.comments.CommentsState
import io.book.marketplace.ui.feature.comments.comments.CommentsViewModel
import io.book.marketplace.ui.feature.comments.comments.LoadPaginationContinuation

class StepLambda(val type: Int, val firstCapture: Any, val secondCapture: Any?) : (Any) -> Any {
    override fun invoke(receiver: Any): Any = when (type) {
        0 -> {
            val name = firstCapture as String
            receiver as SignUpWelcomeState
            // Stores the typed name and marks it valid only when validate returns an empty result,
            // so validity is recomputed on every edit.
            receiver.copy(
                editedInfo = receiver.editedInfo.copy(
                    name = name,
                ),
                isNameValid = (secondCapture as SignUpWelcomeViewModel).nameValidator.validate(name).isEmpty()
            )
        }

        1 -> {
            val commentsViewModel = firstCapture as CommentsViewModel
            @Suppress("UNCHECKED_CAST")
            val comments = secondCapture as List<Nothing>
            receiver as CommentsState
            // Returns whatever appendComments builds from the view model, the comments and the
            // current state.
            LoadPaginationContinuation.appendComments(commentsViewModel, comments, receiver)
        }

        else -> {
            val brush = secondCapture as Brush
            receiver as DrawScope
            // firstCapture must be an L_2.a_2 whose d.value is a Number; it is converted to a
            // Float and used as degrees.
            val rotation = ((firstCapture as L_2.a_2).d.value as Number).toFloat()
            // Draws a circle filling the canvas, rotated around its center
            receiver.rotate(degrees = rotation) {
                // The radius is half the shorter side. On a 200 by 100 canvas it is 50, so the
                // circle spans the full height and stays inside the canvas.
                drawCircle(
                    brush = brush,
                    radius = size.minDimension / 2f,
                    center = center,
                    style = Fill
                )
            }
        }
    }
}
