/*
 * Turns each Firestore query snapshot from the source into one Loadable holding every library
 * entry in snapshot order. Each document's field map gets its id, is converted to UserBookInfoData
 * and is mapped by the repository's mapper.
 */
package io.book.marketplace.data.feature.userbook

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.util.CustomClassMapper
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.data.feature.userbook.model.UserBookInfoData
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LibraryFlow(
    private val source: Flow<QuerySnapshot>,
    private val repository: UserBooksRepositoryImpl,
) : Flow<Loadable<List<UserBookInfo>>> {
    override suspend fun collect(collector: FlowCollector<Loadable<List<UserBookInfo>>>) {
        source.collect { snapshot ->
            val loadable = try {
                // An empty snapshot skips conversion and yields Success with an empty list through
                // orEmpty, not an error.
                val data = snapshot
                    .takeUnless { it.isEmpty }
                    ?.map {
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
                    }
                    ?.map { repository.userBookInfoMapper.map(it) }
                    .orEmpty()
                Loadable.Success(data)
            } catch (error: Exception) {
                Loadable.Error(error)
            }

            // Emitted outside the try, so an exception from the collector itself propagates rather
            // than becoming Loadable.Error.
            collector.emit(loadable)
        }
    }
}
