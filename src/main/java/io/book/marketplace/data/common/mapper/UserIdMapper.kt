/*
 * Converts between UserId and its raw string value, in both directions.
 */
package io.book.marketplace.data.common.mapper

import io.book.marketplace.domain.common.model.UserId

open class UserIdMapper {

    fun map(id: UserId): String {
        return id.value
    }

    fun map(id: String): UserId {
        return UserId(value = id)
    }
}
