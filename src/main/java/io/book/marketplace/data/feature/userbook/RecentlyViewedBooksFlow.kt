/*
 * Turns a stream of Firestore query snapshots into a stream of results, each holding one list of
 * book info. Every snapshot goes to the inner collector. It maps each document to a data object
 * with the Firestore class mapper, passes that object through the repository's mapper, and emits
 * the list, or the failure, downstream.
 */
package io.book.marketplace.data.feature.userbook

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.util.CustomClassMapper
import io.book.marketplace.data.feature.userbook.model.UserBookInfoData
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecentlyViewedBooksFlow(
    private val upstream: Flow<QuerySnapshot>,
    private val repository: UserBooksRepositoryImpl,
) : Flow<Result<List<UserBookInfo>>> {

    /**
     * The flow is cold: each collect call subscribes to upstream again with a fresh collector.
     */
    override suspend fun collect(collector: FlowCollector<Result<List<UserBookInfo>>>) {
        upstream.collect(RecentlyViewedBooksCollector(collector, repository))
    }

    private class RecentlyViewedBooksCollector(
        private val downstream: FlowCollector<Result<List<UserBookInfo>>>,
        private val repository: UserBooksRepositoryImpl,
    ) : FlowCollector<QuerySnapshot> {

        override suspend fun emit(value: QuerySnapshot) {
            val result = when {
                // An empty snapshot emits success with an empty list and skips both mappers.
                value.documents.isEmpty() -> Result.success(emptyList())
                else -> kotlin.runCatching {
                    value.map { doc ->
                        val map = doc.getData(DocumentSnapshot.ServerTimestampBehavior.NONE)
                        // A document with no data throws here, and the whole snapshot becomes a
                        // failure.
                        requireNotNull(map)
                        // The document id is handed to the mapper as the "id" field
                        map["id"] = doc.reference.id
                        CustomClassMapper.convertToCustomClass(
                            map,
                            UserBookInfoData::class.java,
                            doc.reference
                        )

                    }.map(repository.userBookInfoMapper::map)
                }
            }
            downstream.emit(result)
        }

    }
}
