/*
 * Converts a DiscountResponse into a domain Discount by passing its price and percent, in that
 * order, to the constructor; a null response gives null.
 */
package io.book.marketplace.data.common.mapper;

import io.book.marketplace.data.common.model.DiscountResponse;
import io.book.marketplace.domain.common.model.Discount;

public class DiscountMapperImpl implements DiscountMapper {

    @Override
    public Discount map(DiscountResponse param) {
        if ( param == null ) {
            return null;
        }

        int price = param.getPrice();
        int percent = param.getPercent();

        Discount discount = new Discount( price, percent );

        return discount;
    }
}
