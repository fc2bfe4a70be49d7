/*
 * Turns a user's book record, given as either UserBookInfoData or UserBookInfoResponse, into a
 * domain UserBookInfo, returning null for a null input. Each map call converts id, status,
 * attributes and last visited chapter through dedicated mappers. It converts the chapter list
 * element by element through UserChapterInfoMapper, then calls the UserBookInfo constructor once.
 * The two paths differ in discount, which only the response path converts, and in lastSeen, which
 * the data path converts from a timestamp through FirebaseTimestampMapper.
 */
package io.book.marketplace.data.feature.userbook.mapper;

import org.mapstruct.factory.Mappers;

import io.book.marketplace.data.common.mapper.BookIdMapper;
import io.book.marketplace.data.common.mapper.FirebaseTimestampMapper;
import io.book.marketplace.data.common.model.DiscountResponse;
import io.book.marketplace.data.feature.book.mapper.AttributesMapper;
import io.book.marketplace.data.feature.book.mapper.BookStatusMapper;
import io.book.marketplace.data.feature.userbook.model.UserBookInfoData;
import io.book.marketplace.data.feature.userbook.model.UserBookInfoResponse;
import io.book.marketplace.domain.common.model.BookId;
import io.book.marketplace.domain.feature.book.model.BookAttribute;
import io.book.marketplace.domain.feature.book.model.BookStatus;
import io.book.marketplace.domain.feature.book.model.Discount;
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo;

import java.util.ArrayList;
import java.util.List;

public class UserBookInfoMapperImpl implements UserBookInfoMapper {

    /**
     * Delegate mappers are created per instance through MapStruct's Mappers.getMapper. Both map
     * methods share them, and the class keeps no other state.
     */
    private final BookIdMapper bookIdMapper = Mappers.getMapper(BookIdMapper.class);
    private final BookStatusMapper bookStatusMapper = Mappers.getMapper(BookStatusMapper.class);
    private final AttributesMapper attributesMapper = Mappers.getMapper(AttributesMapper.class);
    private final UserChapterInfoMapper userChapterInfoMapper = Mappers.getMapper(UserChapterInfoMapper.class);
    private final LastVisitedChapterMapper lastVisitedChapterMapper = Mappers.getMapper(LastVisitedChapterMapper.class);
    private final FirebaseTimestampMapper firebaseTimestampMapper = Mappers.getMapper(FirebaseTimestampMapper.class);

    @Override
    public UserBookInfo map(UserBookInfoData data) {
        if ( data == null ) {
            return null;
        }

        // UserBookInfoData exposes public fields, so they are read directly rather than through
        // getters.
        List<BookAttribute> attributes = attributesMapper.map( data.attributes );
        List<UserBookInfo.UserChapterInfo> chapters = userChapterInfoDataListToUserChapterInfoList( data.chapters );
        BookId id = bookIdMapper.map(data.id);
        String title = data.title;
        String coverUrl = data.coverUrl;
        BookStatus status = bookStatusMapper.map(data.status);
        UserBookInfo.LastVisitedChapter lastVisitedChapter = lastVisitedChapterMapper.map(data.lastVisitedChapter);
        boolean inLibrary = data.inLibrary;
        float progress = data.progress;
        // dto - timestamp, model - long
        long lastSeen = firebaseTimestampMapper.mapToLong(data.lastSeen);

        // The discount argument is null on this path, so a UserBookInfo built from
        // UserBookInfoData has no discount.
        UserBookInfo userBookInfo = new UserBookInfo( id, title, coverUrl, status, attributes, lastVisitedChapter, inLibrary, progress, null, chapters, lastSeen );

        return userBookInfo;
    }

    /**
     * Keeps the list's shape: a null list returns null, an empty list gives an empty ArrayList,
     * and three entries give three mapped entries in the same order. Null elements go to
     * UserChapterInfoMapper, which returns null for them, so they stay as null entries.
     */
    public List<UserBookInfo.UserChapterInfo> userChapterInfoDataListToUserChapterInfoList(List<UserBookInfoData.UserChapterInfoData> list) {
        if ( list == null ) {
            return null;
        }

        List<UserBookInfo.UserChapterInfo> list1 = new ArrayList<UserBookInfo.UserChapterInfo>( list.size() );
        for ( UserBookInfoData.UserChapterInfoData userChapterInfoData : list ) {
            list1.add( userChapterInfoMapper.map(userChapterInfoData) );
        }

        return list1;
    }

    /**
     * Works like the data helper but for response elements. Presizing the ArrayList to list.size()
     * avoids regrowth while adding.
     */
    public List<UserBookInfo.UserChapterInfo> userChapterInfoResponseListToUserChapterInfoList(List<UserBookInfoResponse.UserChapterInfoResponse> list) {
        if ( list == null ) {
            return null;
        }

        List<UserBookInfo.UserChapterInfo> list1 = new ArrayList<UserBookInfo.UserChapterInfo>( list.size() );
        for ( UserBookInfoResponse.UserChapterInfoResponse userChapterInfoResponse : list ) {
            list1.add( userChapterInfoMapper.map(userChapterInfoResponse) );
        }

        return list1;
    }

    @Override
    public UserBookInfo map(UserBookInfoResponse response) {
        if ( response == null ) {
            return null;
        }

        List<BookAttribute> attributes = attributesMapper.map(response.getAttributes());
        List<UserBookInfo.UserChapterInfo> chapters = userChapterInfoResponseListToUserChapterInfoList(response.getChapters());
        BookId id = bookIdMapper.map(response.getId());
        String title = response.getTitle();
        String coverUrl = response.getCoverUrl();
        BookStatus status = bookStatusMapper.map(response.getStatus());
        UserBookInfo.LastVisitedChapter lastVisitedChapter = lastVisitedChapterMapper.map(response.getLastVisitedChapter());
        boolean inLibrary = response.getInLibrary();
        float progress = response.getProgress();
        // A null discount in the response leaves the model discount null.
        Discount discount = discountResponseToDiscount(response.getDiscount());
        long lastSeen = response.getLastSeen();

        UserBookInfo userBookInfo = new UserBookInfo( id, title, coverUrl, status, attributes, lastVisitedChapter, inLibrary, progress, discount, chapters, lastSeen );

        return userBookInfo;
    }

    /**
     * Only percent is read from the response, and expireAt is passed to Discount as 0L. A 15
     * percent response gives Discount(15, 0L).
     */
    public Discount discountResponseToDiscount(DiscountResponse discountResponse) {
        if ( discountResponse == null ) {
            return null;
        }

        int percent = discountResponse.getPercent();
        long expireAt = 0L;

        Discount discount = new Discount( percent, expireAt );

        return discount;
    }
}
