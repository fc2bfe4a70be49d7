/*
 * Contract for turning a DiscountResponse from the data layer into the domain Discount.
 */
package io.book.marketplace.data.common.mapper

import io.book.marketplace.data.common.model.DiscountResponse
import io.book.marketplace.domain.common.model.Discount

internal interface DiscountMapper {

    fun map(from: DiscountResponse): Discount
}
