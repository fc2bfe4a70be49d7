/*
 * Contract for turning a ProfileInfoSimpleResponse from the data layer into the domain
 * ProfileInfoSimple.
 */
package io.book.marketplace.data.common.mapper

import io.book.marketplace.data.common.model.ProfileInfoSimpleResponse
import io.book.marketplace.domain.feature.profile.model.ProfileInfoSimple

internal interface ProfileInfoSimpleMapper {

    fun map(from: ProfileInfoSimpleResponse): ProfileInfoSimple
}
