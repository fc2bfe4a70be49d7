/*
 * Matches a status string to an AccountStatus entry by name, ignoring case, and returns null for
 * null or unknown input.
 */
package io.book.marketplace.data.feature.myprofile.mapper

import io.book.marketplace.domain.feature.myprofile.model.ProfileInfo

open class AccountStatusMapper {

    fun map(from: String?): ProfileInfo.AccountStatus? = ProfileInfo.AccountStatus.entries.find {
        from.equals(
            it.name,
            ignoreCase = true
        )
    }
}
