/*
 * Declares one conversion from the author statistics response into the domain AuthorDetails model.
 */
package io.book.marketplace.data.feature.book.mapper

import io.book.marketplace.data.feature.book.model.AuthorDetailsResponse
import io.book.marketplace.domain.feature.book.model.AuthorDetails

interface AuthorDetailsMapper {

    fun map(from: AuthorDetailsResponse): AuthorDetails
}
