/*
 * Three fixed library tab values; declaration order fixes each ordinal.
 */
package io.book.marketplace.domain.feature.library.model

enum class LibraryTab {
    READING,
    VIEWED,
    FINISHED
}
