/*
 * Models an avatar image by id and URL, tagged with its collection.
 */
package io.book.marketplace.domain.feature.myprofile.model

data class AvatarIcon(
    val id: String,
    val url: String,
    val collectionId: AvatarCollectionId,
) {
    /**
     * Each constant carries its lowercase string key.
     */
    enum class AvatarCollectionId(val collectionId: String){
        DEFAULT("default"), EXCLUSIVE("exclusive")
    }
}
