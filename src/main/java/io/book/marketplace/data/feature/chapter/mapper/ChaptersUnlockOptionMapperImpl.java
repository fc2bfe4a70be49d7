/*
 * Copies every field of a ChaptersUnlockOptionResponse one to one into a ChaptersUnlockOption,
 * with no conversion and no helper mappers; a null input returns null.
 */
package io.book.marketplace.data.feature.chapter.mapper;

import io.book.marketplace.data.feature.chapter.model.ChaptersUnlockOptionResponse;
import io.book.marketplace.domain.feature.chapter.model.ChaptersUnlockOption;

public class ChaptersUnlockOptionMapperImpl implements ChaptersUnlockOptionMapper {

    @Override
    public ChaptersUnlockOption map(ChaptersUnlockOptionResponse httpModel) {
        if ( httpModel == null ) {
            return null;
        }

        String id = httpModel.getId();
        int coins = httpModel.getCoins();
        int chapters = httpModel.getChapters();
        int discount = httpModel.getDiscount();
        int price = httpModel.getPrice();
        int fromChapter = httpModel.getFromChapter();
        int toChapter = httpModel.getToChapter();

        // Six of the seven arguments are ints passed by position, so coins, chapters, discount,
        // price, fromChapter and toChapter must stay in the constructor's exact order.
        ChaptersUnlockOption chaptersUnlockOption = new ChaptersUnlockOption( id, coins, chapters, discount, price, fromChapter, toChapter );

        return chaptersUnlockOption;
    }
}
