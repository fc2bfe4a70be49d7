/*
 * Marks the three stages of an initialization: not started, running, and finished.
 */
package io.book.marketplace.base.model

enum class InitState {
    IDLE,
    INITIALIZATION,
    INITIALIZED,
}
