// Stand-in for Engage's clusters (engage-core, not served): plain lists of the published entities.
package com.google.android.engage.common.datamodel

import com.google.android.engage.books.datamodel.EbookEntity

class RecommendationCluster(val title: String?, val entities: List<EbookEntity>) {
    class Builder {
        private var title: String? = null
        private val entities = mutableListOf<EbookEntity>()
        fun setTitle(title: String) = apply { this.title = title }
        fun addEntity(entity: EbookEntity) = apply { entities.add(entity) }
        fun build() = RecommendationCluster(title, entities.toList())
    }
}

class FeaturedCluster(val entities: List<EbookEntity>) {
    class Builder {
        private val entities = mutableListOf<EbookEntity>()
        fun addEntity(entity: EbookEntity) = apply { entities.add(entity) }
        fun build() = FeaturedCluster(entities.toList())
    }
}

class ContinuationCluster(val entities: List<EbookEntity>) {
    class Builder {
        private val entities = mutableListOf<EbookEntity>()
        fun addEntity(entity: EbookEntity) = apply { entities.add(entity) }
        fun build() = ContinuationCluster(entities.toList())
    }
}
