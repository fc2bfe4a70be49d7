/*
 * Declares two overloads that both produce the domain BookSimple, one from a user's book info
 * record and one from the lightweight BookSimpleData.
 */
package io.book.marketplace.data.feature.book.mapper

import io.book.marketplace.data.feature.book.model.BookSimpleData
import io.book.marketplace.data.feature.userbook.model.UserBookInfoData
import io.book.marketplace.domain.feature.book.model.BookSimple

interface BookSimpleMapper {

    fun map(bookInfoData: UserBookInfoData): BookSimple

    fun map(bookSimpleData: BookSimpleData): BookSimple
}
