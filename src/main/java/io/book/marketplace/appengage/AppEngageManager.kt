/*
 * Publishes recommendation, featured and continuation book clusters to the Engage service and
 * reports a status code after each attempt. publishEngageAction is the entry point. It checks that
 * the service is available and that a user is signed in, runs one publish method, then turns the
 * outcome into a status code for reportPublishStatus. Each publish method loads books from the
 * repository; if the list is empty it deletes its cluster and fails, otherwise it builds a request
 * and awaits the publish. On creation, every activity ON_STOP triggers a republish of the
 * continuation cluster.
 */
package io.book.marketplace.appengage

import android.app.Application
import androidx.lifecycle.Lifecycle
import com.google.android.engage.service.AppEngagePublishClient
import com.google.android.engage.service.PublishStatusRequest
import engage.PublishClusterBuilder
import io.book.marketplace.R
import io.book.marketplace.data.feature.appengage.AppEngageRepository
import io.book.marketplace.domain.feature.auth.AuthRepository
import kotlin.Result.Companion.failure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import io.book.marketplace.manager.AppActivityLifecycle
import core.Logger

class AppEngageManager(
    appActivityLifecycle: AppActivityLifecycle,
    private val client: AppEngagePublishClient,
    internal val application: Application,
    internal val externalScope: CoroutineScope,
    private val publishClusterBuilders: PublishClusterBuilder,
    private val appEngageRepository: AppEngageRepository,
    private val authRepository: AuthRepository,
    internal val logger: Logger,
) {

    /**
     * These single-instance exceptions mark failures, so publishEngageAction can match them with
     * is and map them to status codes.
     */
    object UserNotAuthorizedException : Exception()

    object ServiceUnavailableException : Exception()

    object ClusterPublishException : Exception()

    object DataLoadException : Exception()

    suspend fun checkServiceAvailable(): Boolean {
        val result = try {
            // Any exception from the call or the awaited task counts as unavailable, so this
            // method returns false instead of throwing.
            client.isServiceAvailable().await()
        } catch (e: Exception) {
            false
        }
        logger.log(TAG, "isServiceAvailable: $result")
        return result
    }

    // Removes all published clusters when the service is available
    suspend fun handleUnauthorized() = runCatching {
        if (!checkServiceAvailable()) return@runCatching

        logger.log(TAG, "onUnauthorized")

        // These delete tasks are not awaited, so runCatching only captures exceptions thrown while
        // starting them.
        client.deleteRecommendationsClusters()
        client.deleteFeaturedCluster()
        client.deleteContinuationCluster()
    }

    init {
        appActivityLifecycle.eventFlow
            .asSharedFlow()
            .filter { it == Lifecycle.Event.ON_STOP }
            .onEach {
                logger.log(TAG, "update ContinuationCluster on activity stop")
                // Each stop event starts its own coroutine, so collection is not blocked by a slow
                // publish, and overlapping stops can publish at the same time.
                externalScope.launch {
                    publishEngageAction(AppEngageAction.PUBLISH_CONTINUATION)
                }
            }.launchIn(externalScope)
    }

    suspend fun publishEngageAction(
        action: AppEngageAction,
    ): Result<Unit> {

        // This failure returns without reporting any status, unlike the unauthorized case below.
        if (!checkServiceAvailable()) return failure(ServiceUnavailableException)

        if(!authRepository.hasCurrentUser()) {
            logger.log(TAG, "publishEngageAction: $action, UserNotAuthorizedException")
            reportPublishStatus(1)
            return failure(UserNotAuthorizedException)
        }

        logger.log(TAG, "publishEngageAction: $action")

        val result = when(action) {
            AppEngageAction.PUBLISH_RECOMMENDATION -> publishRecommendationClusters2()
            AppEngageAction.PUBLISH_FEATURED -> publishFeaturedClusters()
            AppEngageAction.PUBLISH_CONTINUATION -> publishContinuationClusters()
            AppEngageAction.PUBLISH_ALL_CLUSTERS -> publishAllClusters()
        }
        logger.log(TAG, "publishEngageAction: $action, result: $result")

        // Publish status code reported for the outcome
        val code = when (result.exceptionOrNull()) {
            is ClusterPublishException -> 6
            is DataLoadException -> 7
            // Example: an empty recommendation list throws ClusterPublishException, giving 6. A
            // repository failure gives 7. An exception from an awaited client task gives 8.
            null -> 0
            else -> 8
        }
        reportPublishStatus(code)

        return result
    }

    suspend fun publishAllClusters(): Result<Unit> = runCatching {
        // getOrThrow rethrows the inner failure, so runCatching wraps the same exception object. A
        // recommendation failure stops the method before the featured cluster is tried.
        publishRecommendationClusters2().getOrThrow()
        publishFeaturedClusters().getOrThrow()
    }

    suspend fun publishRecommendationClusters2(): Result<Unit> = runCatching {
        val books = appEngageRepository.getRecommendationBooks()
        // Because runCatching is inline, this return exits the whole function with
        // DataLoadException, and the repository's own error is dropped.
        if (books.isFailure) return failure(DataLoadException)
        val bookList = books.getOrThrow()
        if (bookList.isEmpty()) {
            // The previously published cluster is removed first. The throw is then caught by
            // runCatching and becomes ClusterPublishException.
            client.deleteRecommendationsClusters().await()
            throw ClusterPublishException
        }
        val clusterName = application.getString(R.string.recommendation_cluster_title)
        val request = publishClusterBuilders.buildRecommendationClusters(clusterName, bookList)
        client.publishRecommendationClusters(request).await()
    }

    suspend fun publishFeaturedClusters(): Result<Unit> = runCatching {
        val books = appEngageRepository.getFeaturedBooks()
        if (books.isFailure) return failure(DataLoadException)
        val bookList = books.getOrThrow()
        if (bookList.isEmpty()) {
            client.deleteFeaturedCluster().await()
            throw ClusterPublishException
        }
        client.publishFeaturedCluster(publishClusterBuilders.buildFeaturedCluster(bookList)).await()
    }

    fun reportPublishStatus(
        statusCode: Int,
    ) {
        // The returned task is not awaited, so this method returns without waiting for the update.
        client.updatePublishStatus(
            PublishStatusRequest.Builder()
                .setStatusCode(statusCode)
                .build()
        )
    }

    suspend fun publishContinuationClusters(): Result<Unit> = runCatching {
        // A repository failure becomes an empty list here. It therefore deletes the cluster and
        // yields ClusterPublishException, not DataLoadException. The filter drops books with
        // progress 1.0 or more, so if every book is finished the cluster is deleted.
        val books = appEngageRepository.getContinuationBook()
            .getOrDefault(emptyList())
            .filter { it.userBookInfo.progress < 1.0F }
        if (books.isEmpty()) {
            client.deleteContinuationCluster().await()
            throw ClusterPublishException
        }
        client.publishContinuationCluster(publishClusterBuilders.buildContinuationCluster(books)).await()
    }

    companion object {
        private const val TAG = "AppEngageManager"
    }

}
