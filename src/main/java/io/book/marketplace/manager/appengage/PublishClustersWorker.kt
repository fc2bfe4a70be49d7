/*
 * Runs as a WorkManager job that publishes featured and recommendation clusters at the same time
 * on the IO dispatcher. It reports success only when both publishes succeed; otherwise it returns
 * failure, which WorkManager does not retry.
 */
package io.book.marketplace.manager.appengage

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import io.book.marketplace.appengage.AppEngageManager
import io.book.marketplace.domain.common.CoroutineDispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import result.isSuccess

class PublishClustersWorker(
    ctx: Context,
    workerParameters: WorkerParameters,
    private val appEngageManager: AppEngageManager,
    private val dispatchers: CoroutineDispatchers,
) : CoroutineWorker(ctx, workerParameters) {

    override suspend fun doWork(): Result = withContext(dispatchers.io) {
        // Both async blocks start before either is awaited, so the two publishes run concurrently.
        val featured = async { appEngageManager.publishFeaturedClusters() }
        val recommended = async { appEngageManager.publishRecommendationClusters2() }
        val featuredResult = featured.await()
        val recommendedResult = recommended.await()

        // Both outcomes are checked together, so one failing publish fails the whole job even if
        // the other succeeded.
        if (featuredResult.isSuccess && recommendedResult.isSuccess) {
            Result.success()
        } else {
            Result.failure()
        }
    }
}
