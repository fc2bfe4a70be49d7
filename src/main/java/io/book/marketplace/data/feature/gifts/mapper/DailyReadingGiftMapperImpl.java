/*
 * Maps a GiftsConfigResponse.DailyReadingGiftResponse to a domain DailyReadingGift. The id, coins,
 * minutes, current value and doubled flag are copied directly, while the raw state is converted to
 * a GiftStatus by the GiftStatusMapper held in a field.
 */
package io.book.marketplace.data.feature.gifts.mapper;

import org.mapstruct.factory.Mappers;

import io.book.marketplace.data.feature.gifts.model.GiftsConfigResponse;
import io.book.marketplace.domain.feature.gifts.model.DailyReadingGift;
import io.book.marketplace.domain.feature.gifts.model.GiftStatus;

public class DailyReadingGiftMapperImpl implements DailyReadingGiftMapper {
    /**
     * Fetched from Mappers at construction and used only for the state field.
     */
    private final GiftStatusMapper giftStatusMapper =
            Mappers.getMapper(GiftStatusMapper.class);

    @Override
    public DailyReadingGift map(GiftsConfigResponse.DailyReadingGiftResponse dailyReadingGiftResponse) {
        if (dailyReadingGiftResponse == null) {
            return null;
        } else {
            boolean isDoubled = dailyReadingGiftResponse.isDoubled();
            String id = dailyReadingGiftResponse.getId();
            int coins = dailyReadingGiftResponse.getCoins();
            int minutes = dailyReadingGiftResponse.getMinutes();
            int current = dailyReadingGiftResponse.getCurrent();
            // Only state goes through another mapper; whatever GiftStatusMapper returns for the
            // raw state, including null, is stored as it is.
            GiftStatus state = this.giftStatusMapper.map(dailyReadingGiftResponse.getState());
            return new DailyReadingGift(id, coins, minutes, current, state, isDoubled);
        }
    }
}
