/*
 * Declares how a last-visited chapter becomes the domain UserBookInfo.LastVisitedChapter, with one
 * overload for the Gson-annotated response model and one for the Firestore-annotated data model.
 */
package io.book.marketplace.data.feature.userbook.mapper

import io.book.marketplace.data.feature.userbook.model.UserBookInfoData
import io.book.marketplace.data.feature.userbook.model.UserBookInfoResponse
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo

interface LastVisitedChapterMapper {
    fun map(from: UserBookInfoResponse.LastVisitedChapterResponse): UserBookInfo.LastVisitedChapter
    fun map(from: UserBookInfoData.LastVisitedChapterData): UserBookInfo.LastVisitedChapter
}
