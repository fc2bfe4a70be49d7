/*
 * Builds a domain InboxItem from an InboxItemResponse. The book summary is mapped by
 * bookSimpleDataToBookSimple and the chapter by a ChapterSimpleMapper, while the comment id and
 * unread reply count are copied. Both mappers held in fields come from MapStruct's Mappers factory
 * when this object is created, and the book helper uses BookIdMapper for the id.
 */
package io.book.marketplace.data.feature.inbox.mapper;

import org.mapstruct.factory.Mappers;

import io.book.marketplace.data.common.mapper.BookIdMapper;
import io.book.marketplace.data.feature.book.model.BookSimpleData;
import io.book.marketplace.data.feature.chapter.mapper.ChapterSimpleMapper;
import io.book.marketplace.data.feature.inbox.model.InboxItemResponse;
import io.book.marketplace.domain.common.model.BookId;
import io.book.marketplace.domain.feature.book.model.BookSimple;
import io.book.marketplace.domain.feature.chapter.model.ChapterSimple;
import io.book.marketplace.domain.feature.inbox.model.InboxItem;

public class InboxItemMapperImpl implements InboxItemMapper {
    private final BookIdMapper bookIdMapper = Mappers.getMapper(BookIdMapper.class);
    private final ChapterSimpleMapper chapterSimpleMapper =
            Mappers.getMapper(ChapterSimpleMapper.class);

    /**
     * Converts the book's id through BookIdMapper and copies the title and cover URL; null input
     * gives null, so an item without a book gets a null book.
     */
    public BookSimple bookSimpleDataToBookSimple(BookSimpleData bookSimpleData) {
        if (bookSimpleData == null) {
            return null;
        } else {
            BookId id = this.bookIdMapper.map(bookSimpleData.getId());
            String title = bookSimpleData.getTitle();
            String coverUrl = bookSimpleData.getCoverUrl();
            return new BookSimple(id, title, coverUrl);
        }
    }

    @Override
    public InboxItem map(InboxItemResponse inboxItemResponse) {
        if (inboxItemResponse == null) {
            return null;
        } else {
            BookSimple book = this.bookSimpleDataToBookSimple(inboxItemResponse.getBook());
            // The chapter goes straight to ChapterSimpleMapper, so a null chapter is handled
            // however that mapper handles it.
            ChapterSimple chapter = this.chapterSimpleMapper.map(inboxItemResponse.getChapter());
            String commentId = inboxItemResponse.getCommentId();
            int unreadRepliesCount = inboxItemResponse.getUnreadRepliesCount();
            return new InboxItem(book, chapter, commentId, unreadRepliesCount);
        }
    }
}
