/*
 * Carries only the identity fields that BaseProfileInfo declares: id, name and an optional avatar
 * URL.
 */
package io.book.marketplace.domain.feature.profile.model

import io.book.marketplace.domain.common.model.BaseProfileInfo
import io.book.marketplace.domain.common.model.UserId

data class ProfileInfoSimple(
    override val id: UserId,
    override val name: String,
    override val avatarUrl: String?
) : BaseProfileInfo
