// Stand-in for Engage's publish requests (engage-core, not served): plain holders of what is published.
package com.google.android.engage.service

import com.google.android.engage.common.datamodel.ContinuationCluster
import com.google.android.engage.common.datamodel.FeaturedCluster
import com.google.android.engage.common.datamodel.RecommendationCluster

class PublishRecommendationClustersRequest(val recommendationClusters: List<RecommendationCluster>) {
    class Builder {
        private val clusters = mutableListOf<RecommendationCluster>()
        fun addRecommendationCluster(cluster: RecommendationCluster) = apply { clusters.add(cluster) }
        fun build() = PublishRecommendationClustersRequest(clusters.toList())
    }
}

class PublishFeaturedClusterRequest(val featuredCluster: FeaturedCluster) {
    class Builder {
        private var cluster: FeaturedCluster? = null
        fun setFeaturedCluster(cluster: FeaturedCluster) = apply { this.cluster = cluster }
        fun build() = PublishFeaturedClusterRequest(checkNotNull(cluster) { "featured cluster not set" })
    }
}

class PublishContinuationClusterRequest(val continuationCluster: ContinuationCluster) {
    class Builder {
        private var cluster: ContinuationCluster? = null
        fun setContinuationCluster(cluster: ContinuationCluster) = apply { this.cluster = cluster }
        fun build() = PublishContinuationClusterRequest(checkNotNull(cluster) { "continuation cluster not set" })
    }
}

class PublishStatusRequest(val statusCode: Int) {
    class Builder {
        private var statusCode = 0
        fun setStatusCode(statusCode: Int) = apply { this.statusCode = statusCode }
        fun build() = PublishStatusRequest(statusCode)
    }
}
