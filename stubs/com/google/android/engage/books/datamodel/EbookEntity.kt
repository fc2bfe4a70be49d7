// Stand-in for Engage's EbookEntity (engage-core, not served): the fields the app sets.
package com.google.android.engage.books.datamodel

import android.net.Uri
import com.google.android.engage.common.datamodel.Image

class EbookEntity(
    val name: String?,
    val authors: List<String>,
    val genres: List<String>,
    val description: String?,
    val actionLinkUri: Uri?,
    val posterImages: List<Image>,
    val lastEngagementTimeMillis: Long?,
    val progressPercentComplete: Int?,
) {
    class Builder {
        private var name: String? = null
        private val authors = mutableListOf<String>()
        private val genres = mutableListOf<String>()
        private var description: String? = null
        private var actionLinkUri: Uri? = null
        private val posterImages = mutableListOf<Image>()
        private var lastEngagementTimeMillis: Long? = null
        private var progressPercentComplete: Int? = null
        fun setName(name: String) = apply { this.name = name }
        fun addAuthor(author: String) = apply { authors.add(author) }
        fun addGenre(genre: String) = apply { genres.add(genre) }
        fun setDescription(description: String) = apply { this.description = description }
        fun setActionLinkUri(uri: Uri) = apply { actionLinkUri = uri }
        fun addPosterImage(image: Image) = apply { posterImages.add(image) }
        fun setLastEngagementTimeMillis(millis: Long) = apply { lastEngagementTimeMillis = millis }
        fun setProgressPercentComplete(percent: Int) = apply { progressPercentComplete = percent }
        fun build() = EbookEntity(name, authors.toList(), genres.toList(), description, actionLinkUri,
            posterImages.toList(), lastEngagementTimeMillis, progressPercentComplete)
    }
}
