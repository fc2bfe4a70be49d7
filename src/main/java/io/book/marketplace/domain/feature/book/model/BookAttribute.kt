/*
 * Lists four flags a book can carry; BookExtended derives hasAudio from AUDIO.
 */
package io.book.marketplace.domain.feature.book.model

enum class BookAttribute {
    RECOMMENDED,
    EXCLUSIVE,
    UPDATED,
    AUDIO
}
