/*
 * Maps a chapter's per-user state, given in either the data or the response form, to
 * UserBookInfo.UserChapterInfo. The id is converted through ChapterIdMapper, and the purchase,
 * visit and ad goal values are copied.
 */
package io.book.marketplace.data.feature.userbook.mapper;

import org.mapstruct.factory.Mappers;

import io.book.marketplace.data.common.mapper.ChapterIdMapper;
import io.book.marketplace.data.feature.userbook.model.UserBookInfoData;
import io.book.marketplace.data.feature.userbook.model.UserBookInfoResponse;
import io.book.marketplace.domain.common.model.ChapterId;
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo;

public class UserChapterInfoMapperImpl implements UserChapterInfoMapper {

    private final ChapterIdMapper chapterIdMapper = Mappers.getMapper(ChapterIdMapper.class);

    @Override
    public UserBookInfo.UserChapterInfo map(UserBookInfoData.UserChapterInfoData data) {
        if ( data == null ) {
            return null;
        }

        ChapterId id = chapterIdMapper.map(data.id);
        // Boxed flags default to false when absent, so isPurchased null and isVisited true map to
        // (id, false, true, adGoal).
        boolean isPurchased = false;
        if ( data.isPurchased != null ) {
            isPurchased = data.isPurchased;
        }
        boolean isVisited = false;
        if ( data.isVisited != null ) {
            isVisited = data.isVisited;
        }
        // adGoal stays an Integer, so a null passes through unchanged.
        Integer adGoal = data.adGoal;

        UserBookInfo.UserChapterInfo userChapterInfo = new UserBookInfo.UserChapterInfo(id, isPurchased, isVisited, adGoal);

        return userChapterInfo;
    }

    @Override
    public UserBookInfo.UserChapterInfo map(UserBookInfoResponse.UserChapterInfoResponse response) {
        if ( response == null ) {
            return null;
        }

        ChapterId id = chapterIdMapper.map(response.getId());
        // The response's fields are read directly rather than through getters, and they get no
        // null defaulting.
        boolean isPurchased = response.isPurchased;
        boolean isVisited = response.isVisited;
        Integer adGoal = response.adGoal;

        UserBookInfo.UserChapterInfo userChapterInfo = new UserBookInfo.UserChapterInfo(id, isPurchased, isVisited, adGoal);

        return userChapterInfo;
    }
}
