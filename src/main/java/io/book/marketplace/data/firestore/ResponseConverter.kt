/*
 * Declares one conversion from an untyped value to a T.
 */
package io.book.marketplace.data.firestore

interface ResponseConverter<T> {
    fun convert(value: Any?): T
}
