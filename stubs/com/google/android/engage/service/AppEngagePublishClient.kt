// Stand-in for Engage's publish client (engage-core, not served; no Play Engage service here):
// the service is available, and each call completes at once and is kept in `published`.
package com.google.android.engage.service

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class AppEngagePublishClient(context: Context) {

    /** One call the app made: the method's name and its request (null for the deletes). */
    data class Call(val method: String, val request: Any?)

    /** Every call in order; a test or the app reads it. */
    val published: MutableList<Call> = java.util.Collections.synchronizedList(mutableListOf())

    fun isServiceAvailable(): Task<Boolean> = Tasks.forResult(true)

    fun publishRecommendationClusters(request: PublishRecommendationClustersRequest): Task<Void> =
        record("publishRecommendationClusters", request)

    fun publishFeaturedCluster(request: PublishFeaturedClusterRequest): Task<Void> =
        record("publishFeaturedCluster", request)

    fun publishContinuationCluster(request: PublishContinuationClusterRequest): Task<Void> =
        record("publishContinuationCluster", request)

    fun deleteRecommendationsClusters(): Task<Void> = record("deleteRecommendationsClusters", null)

    fun deleteFeaturedCluster(): Task<Void> = record("deleteFeaturedCluster", null)

    fun deleteContinuationCluster(): Task<Void> = record("deleteContinuationCluster", null)

    fun updatePublishStatus(request: PublishStatusRequest): Task<Void> = record("updatePublishStatus", request)

    private fun record(method: String, request: Any?): Task<Void> {
        published.add(Call(method, request))
        return Tasks.forResult(null)
    }
}
