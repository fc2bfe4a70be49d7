/*
 * Converts a network CommentReplyResponseModel into a domain CommentReplyResponse made of an
 * author profile and reply content. The profile goes through CommentOwnerProfileMapper. The nested
 * content is converted here, with its book and chapter ids wrapped by BookIdMapper and
 * ChapterIdMapper. All three helpers are fetched once per instance with Mappers.getMapper, and
 * both methods in this class return null on a null input.
 */
package io.book.marketplace.data.feature.comments.mapper;

import org.mapstruct.factory.Mappers;

import io.book.marketplace.data.common.mapper.BookIdMapper;
import io.book.marketplace.data.common.mapper.ChapterIdMapper;
import io.book.marketplace.data.feature.comments.model.CommentReplyResponseModel;
import io.book.marketplace.domain.common.model.BookId;
import io.book.marketplace.domain.common.model.ChapterId;
import io.book.marketplace.domain.feature.comments.model.CommentOwnerProfile;
import io.book.marketplace.domain.feature.comments.model.CommentReplyContent;
import io.book.marketplace.domain.feature.comments.model.CommentReplyResponse;

public class CommentReplyResponseMapperImpl implements CommentReplyResponseMapper {

    private final BookIdMapper bookIdMapper =
            Mappers.getMapper(BookIdMapper.class);
    private final ChapterIdMapper chapterIdMapper =
            Mappers.getMapper(ChapterIdMapper.class);
    private final CommentOwnerProfileMapper commentOwnerProfileMapper =
            Mappers.getMapper(CommentOwnerProfileMapper.class);

    /**
     * The nested content type is handled here because its ids need conversion; a null content
     * leaves content null in the reply without stopping the rest of the mapping.
     */
    public CommentReplyContent commentReplyContentResponseToCommentReplyContent(CommentReplyResponseModel.CommentReplyContentResponse commentReplyContentResponse) {
        if ( commentReplyContentResponse == null ) {
            return null;
        }

        String id = commentReplyContentResponse.getId();
        BookId bookId = bookIdMapper.map( commentReplyContentResponse.getBookId() );
        ChapterId chapterId = chapterIdMapper.map( commentReplyContentResponse.getChapterId() );
        long timestamp = commentReplyContentResponse.getTimestamp();
        String text = commentReplyContentResponse.getText();
        int likesCount = commentReplyContentResponse.getLikesCount();
        boolean liked = commentReplyContentResponse.getLiked();
        // id and commentId are copied as plain strings with no wrapping, unlike bookId and
        // chapterId.
        String commentId = commentReplyContentResponse.getCommentId();

        // The three String values id, text and commentId are passed by position, so swapping any
        // of them would still compile; keep the constructor's order.
        CommentReplyContent commentReplyContent = new CommentReplyContent( id, bookId, chapterId, timestamp, text, likesCount, liked, commentId );

        return commentReplyContent;
    }

    @Override
    public CommentReplyResponse map(CommentReplyResponseModel httpModel) {
        if ( httpModel == null ) {
            return null;
        }

        // The profile and content are mapped independently, so a null in one still lets the other
        // be built.
        CommentOwnerProfile profile = commentOwnerProfileMapper.map( httpModel.getProfile() );
        CommentReplyContent content = commentReplyContentResponseToCommentReplyContent( httpModel.getContent() );

        CommentReplyResponse commentReplyResponse = new CommentReplyResponse( profile, content );

        return commentReplyResponse;
    }
}
