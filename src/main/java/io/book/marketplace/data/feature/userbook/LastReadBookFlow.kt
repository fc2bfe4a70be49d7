/*
 * Turns each Firestore query snapshot from the source into one Result holding a single library
 * entry or null. Each document's field map gets its id, is converted to UserBookInfoData and
 * passed through the repository's mapper, and only the last entry is kept. Failures become a
 * failed Result instead of ending the flow.
 */
package io.book.marketplace.data.feature.userbook

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.util.CustomClassMapper
import io.book.marketplace.data.feature.userbook.model.UserBookInfoData
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastReadBookFlow(
    private val source: Flow<QuerySnapshot>,
    private val repository: UserBooksRepositoryImpl,
) : Flow<Result<UserBookInfo?>> {
    override suspend fun collect(collector: FlowCollector<Result<UserBookInfo?>>) {
        source.collect { snapshot ->
            val result = if (snapshot.isEmpty) {
                Result.success(null)
            } else {
                // Because map converts every document before last is taken, a bad document
                // anywhere, for example the first of three, fails the whole result.
                runCatching {
                    snapshot
                        .map {
                            val snapshotData = requireNotNull(
                                it.getData(DocumentSnapshot.ServerTimestampBehavior.NONE)
                            )
                            // The document id is not part of the stored fields
                            snapshotData["id"] = it.id
                            CustomClassMapper.convertToCustomClass(
                                snapshotData,
                                UserBookInfoData::class.java,
                                it.reference,
                            )
                        }.last().let {
                            repository.userBookInfoMapper.map(it)
                        }
                }
            }

            // Emitted outside runCatching, so an exception from the collector itself propagates
            // rather than becoming a failed Result.
            collector.emit(result)
        }
    }
}
