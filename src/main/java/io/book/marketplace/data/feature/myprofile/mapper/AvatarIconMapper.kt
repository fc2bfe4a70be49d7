/*
 * Builds an AvatarIcon from its data form by copying id and url and matching collectionId to an
 * AvatarCollectionId name, ignoring case.
 */
package io.book.marketplace.data.feature.myprofile.mapper

import io.book.marketplace.data.feature.myprofile.model.AvatarIconData
import io.book.marketplace.domain.feature.myprofile.model.AvatarIcon

open class AvatarIconMapper {
    fun map(from: AvatarIconData): AvatarIcon {
        val id = from.id
        val url = from.url
        // An unmatched name and any exception during the lookup both become null, which the elvis
        // turns into an IllegalStateException.
        val collectionId = try {
            AvatarIcon.AvatarCollectionId.values().find {
                it.name.equals(from.collectionId, ignoreCase = true)
            }
        } catch (e: Exception) {
            null
        } ?: throw IllegalStateException("Unknown avatar collection id.")

        return AvatarIcon(id, url, collectionId)
    }
}
