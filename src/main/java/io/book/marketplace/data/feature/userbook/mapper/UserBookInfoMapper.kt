/*
 * Declares the two entry points that build a domain UserBookInfo, from either the Gson-annotated
 * response model or the Firestore-annotated data model.
 */
package io.book.marketplace.data.feature.userbook.mapper

import io.book.marketplace.data.feature.userbook.model.UserBookInfoData
import io.book.marketplace.data.feature.userbook.model.UserBookInfoResponse
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo

interface UserBookInfoMapper {
    fun map(from: UserBookInfoResponse): UserBookInfo
    fun map(from: UserBookInfoData): UserBookInfo
}
