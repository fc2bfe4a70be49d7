/*
 * Adapts a collector of chapter lists to take Result<UserBookInfo> values, forwarding the chapters
 * of each success and an empty list for each failure.
 */
package io.book.marketplace.domain.feature.chapter

import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import kotlinx.coroutines.flow.FlowCollector

class ChapterListMapCollector(
    private val upstream: FlowCollector<List<UserBookInfo.UserChapterInfo>>,
) : FlowCollector<Result<UserBookInfo>> {

    override suspend fun emit(value: Result<UserBookInfo>) {
        upstream.emit(value.getOrNull()?.chapters ?: emptyList())
    }
}
