/*
 * Builds a domain ChapterMetadata from a ChapterMetadataResponse. Plain fields are copied
 * directly, while the identifier and discount pass through two helper mappers obtained once per
 * instance from Mappers.getMapper. A null response returns null before either helper is called.
 */
package io.book.marketplace.data.feature.chapter.mapper;

import org.mapstruct.factory.Mappers;

import io.book.marketplace.data.common.mapper.ChapterIdMapper;
import io.book.marketplace.data.common.mapper.DiscountMapper;
import io.book.marketplace.data.feature.chapter.model.ChapterMetadataResponse;
import io.book.marketplace.domain.common.model.ChapterId;
import io.book.marketplace.domain.common.model.Discount;
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata;

public class ChapterMetadataMapperImpl implements ChapterMetadataMapper {

    private final ChapterIdMapper chapterIdMapper =
            Mappers.getMapper(ChapterIdMapper.class);
    private final DiscountMapper discountMapper =
            Mappers.getMapper(DiscountMapper.class);

    @Override
    public ChapterMetadata map(ChapterMetadataResponse httpModel) {
        if ( httpModel == null ) {
            return null;
        }

        // The raw id and discount are not stored as they are; the helper mappers turn them into
        // the domain ChapterId and Discount types.
        ChapterId id = chapterIdMapper.map( httpModel.getId() );
        int originalPrice = httpModel.getOriginalPrice();
        Discount discount = discountMapper.map( httpModel.getDiscount() );
        String title = httpModel.getTitle();
        int wordsCount = httpModel.getWordsCount();
        String audioUrl = httpModel.getAudioUrl();

        // Arguments are matched to the constructor by position, so swapping the two int values
        // originalPrice and wordsCount would compile but mix them up.
        ChapterMetadata chapterMetadata = new ChapterMetadata( id, originalPrice, discount, title, wordsCount, audioUrl );

        return chapterMetadata;
    }
}
