/*
 * Three constants naming review kinds; the enum carries no data or behavior.
 */
package io.book.marketplace.domain.feature.bookreview.model

enum class BookReviewType {
    CREATE_ON_HALF,
    CREATE_ON_FINISH,
    EDIT_ON_FINISH;
}
