package io.book.marketplace.ui.common

/**
 * Controls whether a use case execution blocks the UI.
 */
enum class ExecutionMode {
    NON_BLOCKING,

    BLOCKING,
    /**
     * The semicolon ends the entry list so functions can follow.
     */
    ;


    fun isBlocking(): Boolean = this == BLOCKING
    fun isNonBlocking(): Boolean = this == NON_BLOCKING
}
