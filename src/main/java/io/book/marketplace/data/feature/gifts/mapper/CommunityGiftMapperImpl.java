/*
 * Copies bonus, title, id and url from a CommunityGiftResponse into a new CommunityGift, with null
 * in giving null out.
 */
package io.book.marketplace.data.feature.gifts.mapper;

import io.book.marketplace.data.feature.gifts.model.CommunityGiftResponse;
import io.book.marketplace.domain.feature.gifts.model.CommunityGift;

public class CommunityGiftMapperImpl implements CommunityGiftMapper {


    @Override
    public CommunityGift map(CommunityGiftResponse communityGiftResponse) {
        if ( communityGiftResponse == null ) {
            return null;
        }

        int bonus = communityGiftResponse.getBonus();
        String title = communityGiftResponse.getTitle();
        String id = communityGiftResponse.getId();
        String url = communityGiftResponse.getUrl();

        // Arguments follow the constructor order bonus, title, id, url; the last three are all
        // strings, so swapping them would still compile.
        return new CommunityGift( bonus, title, id, url );
    }
}
