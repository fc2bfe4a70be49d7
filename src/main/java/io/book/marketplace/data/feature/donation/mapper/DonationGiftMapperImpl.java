/*
 * Builds a domain DonationGift from a DonationGiftResponse by copying the id, icon URL, price,
 * title and premium flag one to one; null in gives null out.
 */
package io.book.marketplace.data.feature.donation.mapper;

import io.book.marketplace.data.feature.donation.model.DonationGiftResponse;
import io.book.marketplace.domain.feature.donation.model.DonationGift;

public class DonationGiftMapperImpl implements DonationGiftMapper {


    @Override
    public DonationGift map(DonationGiftResponse donationGiftResponse) {
        if ( donationGiftResponse == null ) {
            return null;
        }

        boolean isPremium = donationGiftResponse.isPremium();
        String id = donationGiftResponse.getId();
        String iconUrl = donationGiftResponse.getIconUrl();
        int price = donationGiftResponse.getPrice();
        String title = donationGiftResponse.getTitle();

        // The premium flag is read first but passed last, matching the constructor's parameter
        // order.
        return new DonationGift( id, iconUrl, price, title, isPremium );
    }
}
