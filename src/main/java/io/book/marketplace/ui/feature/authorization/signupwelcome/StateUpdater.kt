/*
 * A state reducer whose branch depends on type. Type 0 sets the avatar icon id in a
 * SignUpWelcomeState's edited info. Any other type writes value into a CommentsState's message
 * text.
 */
package io.book.marketplace.ui.feature.authorization.signupwelcome

import io.book.marketplace.ui.feature.comments.comments.CommentsState

class StateUpdater(
    val value: String,
    val type: Int,
) : (Any) -> Any {
    /**
     * If the state is not of the class that type expects, the cast throws ClassCastException.
     */
    override fun invoke(state: Any): Any = when (type) {
        0 -> (state as SignUpWelcomeState).copy(
            editedInfo = state.editedInfo.copy(
                avatarIconId = value
            )
        )

        else -> {
            state as CommentsState
            state.copy(
                messageFieldState = state.messageFieldState.copy(
                    text = value
                )
            )
        }
    }
}
