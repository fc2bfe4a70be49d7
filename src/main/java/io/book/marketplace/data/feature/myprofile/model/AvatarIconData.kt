package io.book.marketplace.data.feature.myprofile.model

import J6.c_2

/**
 * All three fields are non-null, and none has a default value.
 */
class AvatarIconData(
    @c_2("id") val id: String,
    @c_2("url") val url: String,
    @c_2("collection_id") val collectionId: String
)
