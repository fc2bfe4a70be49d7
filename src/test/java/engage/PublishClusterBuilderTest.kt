/*
 * Exercises PublishClusterBuilder on fixed book and progress fixtures. The continuation cluster
 * maps one book with its name, authors, genres, progress, engagement time, shortened description,
 * poster and deep link. Progress is clamped into 1..99. A recommendation cluster carries the given
 * title and tags each entity's link with the cluster id.
 */
package engage

import android.app.Application
import io.book.marketplace.appengage.mapper.EBookEntityMapper
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.appengage.model.BookWithUserBookInfo
import io.book.marketplace.domain.feature.book.model.Author
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.book.model.BookStatus
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import io.book.marketplace.manager.deeplink.DeepLinkBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Robolectric supplies a working android.net.Uri, which the action links and their query parsing
 * need.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PublishClusterBuilderTest {

    private val builder = PublishClusterBuilder(EBookEntityMapper(), DeepLinkBuilder())

    /**
     * The description is 250 characters, so any length limit in the builder shows in the output.
     */
    private fun book(id: String) = BookExtended(
        BookId(id), "Title $id", "http://localhost/covers/$id.png", Author("a1", null, "Ann Author"),
        "x".repeat(250), BookExtended.Genre("g1", "Fantasy"), 0, 4.5f, BookStatus.ONGOING, emptyList(),
        emptyList(), null, 10, 1000, 12, false, false,
    )

    /**
     * lastSeen is 90 and the entity expects 90_000 ms from it, a factor of 1000.
     */
    private fun progress(id: String, progress: Float) = UserBookInfo(
        id = BookId(id), title = "Title $id", coverUrl = "", status = BookStatus.ONGOING, attributes = emptyList(),
        inLibrary = true, progress = progress, discount = null, chapters = emptyList(), lastSeen = 90,
    )

    @Test
    fun continuationClusterCarriesTheLastReadBookWithItsProgressAndLink() {
        val request = builder.buildContinuationCluster(listOf(BookWithUserBookInfo(book("b1"), progress("b1", 0.456f))))

        val entity = request.continuationCluster.entities.single()
        assertEquals("Title b1", entity.name)
        assertEquals(listOf("Ann Author"), entity.authors)
        assertEquals(listOf("Fantasy"), entity.genres)
        // 0.456 is 45.6 percent and comes out as 45, so the percentage is cut, not rounded.
        assertEquals(45, entity.progressPercentComplete)
        assertEquals(90_000L, entity.lastEngagementTimeMillis)
        // The 250-character description comes out 199 characters long.
        assertEquals(199, entity.description!!.length)
        // The fixture gives no image size, so 1200 px is the height the builder sets itself.
        assertEquals(1200, entity.posterImages.single().imageHeightInPixel)
        val link = entity.actionLinkUri!!
        // The full link is the failure message, so a wrong path shows the whole URI.
        assertTrue(link.toString(), link.path!!.endsWith("/books/b1/book_details"))
        assertEquals(PublishClusterBuilder.CONTINUATION, link.getQueryParameter("clusterId"))
    }

    @Test
    fun progressIsClampedBetweenOneAndNinetyNine() {
        val request = builder.buildContinuationCluster(listOf(
            BookWithUserBookInfo(book("b1"), progress("b1", 0f)),
            BookWithUserBookInfo(book("b2"), progress("b2", 1f)),
        ))
        // 0 rises to 1 and 1 (a finished book) drops to 99, so no entity shows none or all of a
        // book read.
        assertEquals(listOf(1, 99), request.continuationCluster.entities.map { it.progressPercentComplete })
    }

    @Test
    fun recommendationClusterHasItsTitleAndEachBookTaggedWithTheCluster() {
        val request = builder.buildRecommendationClusters("For you", listOf(book("b1"), book("b2")))

        val cluster = request.recommendationClusters.single()
        assertEquals("For you", cluster.title)
        assertEquals(listOf("Title b1", "Title b2"), cluster.entities.map { it.name })
        // Recommendations carry no reading progress.
        assertEquals(null, cluster.entities.first().progressPercentComplete)
        // The same link shape as continuation, but tagged with the recommendation cluster id.
        assertEquals(PublishClusterBuilder.RECOMMENDATION, cluster.entities.first().actionLinkUri!!.getQueryParameter("clusterId"))
    }
}
