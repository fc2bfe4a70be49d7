/*
 * Holds the text of a message being typed and whether it may be sent.
 */
package app.comment.ui

data class MessageFieldState(
    val text: String
) {
    /**
     * Length is counted after trimming, so blank text fails and 301 characters fails.
     */
    val isValid: Boolean
        get() = text.trim().length in 1..300
}
