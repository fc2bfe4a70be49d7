/*
 * Declares per-chapter conversion into UserBookInfo.UserChapterInfo from both source models; the
 * data overload receives nullable purchase, visit and ad-goal values, whereas the response
 * overload's booleans are non-null.
 */
package io.book.marketplace.data.feature.userbook.mapper

import io.book.marketplace.data.feature.userbook.model.UserBookInfoData
import io.book.marketplace.data.feature.userbook.model.UserBookInfoResponse
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo

interface UserChapterInfoMapper {
    fun map(from: UserBookInfoResponse.UserChapterInfoResponse): UserBookInfo.UserChapterInfo
    fun map(from: UserBookInfoData.UserChapterInfoData): UserBookInfo.UserChapterInfo
}
