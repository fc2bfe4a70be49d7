/*
 * Kinds of content a chapter can hold: text or audio.
 */
package io.book.marketplace.domain.feature.userbooks.model

enum class ChapterContentType {
    TEXT, AUDIO
}
