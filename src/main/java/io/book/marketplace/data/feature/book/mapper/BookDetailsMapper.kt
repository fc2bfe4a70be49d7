/*
 * Declares the conversion of a whole book details response into the domain BookDetails.
 */
package io.book.marketplace.data.feature.book.mapper

import io.book.marketplace.data.feature.book.model.BookDetailsResponse
import io.book.marketplace.domain.feature.book.model.BookDetails

interface BookDetailsMapper {

    fun map(from: BookDetailsResponse): BookDetails
}
