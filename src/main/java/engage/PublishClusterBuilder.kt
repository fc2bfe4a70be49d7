/*
 * Turns lists of books into App Engage publish requests. Each build method fills one cluster
 * builder by mapping every book, in list order, through EBookEntityMapper with a deep link from
 * link, then wraps that single cluster in its request. Nothing is held between calls.
 */
package engage

import com.google.android.engage.common.datamodel.ContinuationCluster
import com.google.android.engage.common.datamodel.FeaturedCluster
import com.google.android.engage.common.datamodel.RecommendationCluster
import com.google.android.engage.service.PublishContinuationClusterRequest
import com.google.android.engage.service.PublishFeaturedClusterRequest
import com.google.android.engage.service.PublishRecommendationClustersRequest
import io.book.marketplace.appengage.mapper.EBookEntityMapper
import io.book.marketplace.domain.feature.appengage.model.BookWithUserBookInfo
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.manager.deeplink.DeepLinkBuilder

/**
 * Builds the App Engage publish requests. Each book links to its details page, tagged with the
 * cluster it was shown in, so a click can be traced back to the cluster.
 */
class PublishClusterBuilder(
    private val eBookEntityMapper: EBookEntityMapper,
    private val deepLinkBuilder: DeepLinkBuilder,
) {
    fun buildRecommendationClusters(title: String, books: List<BookExtended>): PublishRecommendationClustersRequest {
        // Only the recommendation cluster gets a title; the featured and continuation clusters are
        // built without one.
        val cluster = RecommendationCluster.Builder().setTitle(title)
        books.forEach { cluster.addEntity(eBookEntityMapper.map(it, link(it, RECOMMENDATION))) }
        return PublishRecommendationClustersRequest.Builder().addRecommendationCluster(cluster.build()).build()
    }

    fun buildFeaturedCluster(books: List<BookExtended>): PublishFeaturedClusterRequest {
        val cluster = FeaturedCluster.Builder()
        books.forEach { cluster.addEntity(eBookEntityMapper.map(it, link(it, FEATURED))) }
        return PublishFeaturedClusterRequest.Builder().setFeaturedCluster(cluster.build()).build()
    }

    fun buildContinuationCluster(books: List<BookWithUserBookInfo>): PublishContinuationClusterRequest {
        val cluster = ContinuationCluster.Builder()
        // Continuation entities also pass userBookInfo to the mapper, while the link is still
        // built from the book alone.
        books.forEach { cluster.addEntity(eBookEntityMapper.map(it.book, it.userBookInfo, link(it.book, CONTINUATION))) }
        return PublishContinuationClusterRequest.Builder().setContinuationCluster(cluster.build()).build()
    }

    /**
     * The clusterId becomes part of the details link, so changing a constant below changes the tag
     * that later clicks carry.
     */
    private fun link(book: BookExtended, clusterId: String) = deepLinkBuilder.buildBookDetailsLink(book.id, clusterId)

    companion object {
        const val RECOMMENDATION = "recommendation"
        const val FEATURED = "featured"
        const val CONTINUATION = "continuation"
    }
}
