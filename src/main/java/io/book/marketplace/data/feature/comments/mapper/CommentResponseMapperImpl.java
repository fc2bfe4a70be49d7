/*
 * Converts comments in both directions between the network CommentResponseModel and the domain
 * CommentResponse, each made of an owner profile and a content part. The profile goes through
 * CommentOwnerProfileMapper in either direction. The content is handled by a pair of local helpers
 * that wrap or unwrap the book and chapter ids with BookIdMapper and ChapterIdMapper. Every method
 * here returns null on a null input, and a null content part stays null inside an otherwise
 * complete result.
 */
package io.book.marketplace.data.feature.comments.mapper;

import org.mapstruct.factory.Mappers;

import io.book.marketplace.data.common.mapper.BookIdMapper;
import io.book.marketplace.data.common.mapper.ChapterIdMapper;
import io.book.marketplace.data.feature.comments.model.CommentOwnerProfileResponse;
import io.book.marketplace.data.feature.comments.model.CommentResponseModel;
import io.book.marketplace.domain.common.model.BookId;
import io.book.marketplace.domain.common.model.ChapterId;
import io.book.marketplace.domain.feature.comments.model.CommentContent;
import io.book.marketplace.domain.feature.comments.model.CommentOwnerProfile;
import io.book.marketplace.domain.feature.comments.model.CommentResponse;

public class CommentResponseMapperImpl implements CommentResponseMapper {

    private final BookIdMapper bookIdMapper =
            Mappers.getMapper(BookIdMapper.class);
    private final ChapterIdMapper chapterIdMapper =
            Mappers.getMapper(ChapterIdMapper.class);
    private final CommentOwnerProfileMapper commentOwnerProfileMapper =
            Mappers.getMapper(CommentOwnerProfileMapper.class);

    /**
     * Inbound content helper: the id, text, icon URL, timestamp, liked flag and both counts are
     * copied as they are, and only the two id fields change type.
     */
    public CommentContent commentContentResponseToCommentContent(CommentResponseModel.CommentContentResponse commentContentResponse) {
        if ( commentContentResponse == null ) {
            return null;
        }

        String id = commentContentResponse.getId();
        BookId bookId = bookIdMapper.map( commentContentResponse.getBookId() );
        ChapterId chapterId = chapterIdMapper.map( commentContentResponse.getChapterId() );
        long timestamp = commentContentResponse.getTimestamp();
        String text = commentContentResponse.getText();
        int likesCount = commentContentResponse.getLikesCount();
        boolean liked = commentContentResponse.getLiked();
        int repliesCount = commentContentResponse.getRepliesCount();
        String iconUrl = commentContentResponse.getIconUrl();

        CommentContent commentContent = new CommentContent( id, bookId, chapterId, timestamp, text, likesCount, liked, repliesCount, iconUrl );

        return commentContent;
    }

    /**
     * Inverse of the helper above; it uses the reverse overloads of BookIdMapper and
     * ChapterIdMapper to turn the wrapped ids back into strings.
     */
    public CommentResponseModel.CommentContentResponse commentContentToCommentContentResponse(CommentContent commentContent) {
        if ( commentContent == null ) {
            return null;
        }

        String id = commentContent.getId();
        String bookId = bookIdMapper.map(commentContent.getBookId());
        String chapterId = chapterIdMapper.map(commentContent.getChapterId());
        long timestamp = commentContent.getTimestamp();
        String text = commentContent.getText();
        int likesCount = commentContent.getLikesCount();
        boolean liked = commentContent.getLiked();
        int repliesCount = commentContent.getRepliesCount();
        String iconUrl = commentContent.getIconUrl();

        // Five of the nine arguments are Strings and two are ints, all passed by position, so
        // reordering within either group would compile; keep the CommentContentResponse
        // constructor order.
        return new CommentResponseModel.CommentContentResponse(
                id,
                bookId,
                chapterId,
                timestamp,
                text,
                likesCount,
                liked,
                repliesCount,
                iconUrl
        );
    }

    @Override
    public CommentResponse map(CommentResponseModel httpModel) {
        if ( httpModel == null ) {
            return null;
        }

        CommentOwnerProfile profile = commentOwnerProfileMapper.map( httpModel.getProfile() );
        CommentContent content = commentContentResponseToCommentContent( httpModel.getContent() );

        CommentResponse commentResponse = new CommentResponse( profile, content );

        return commentResponse;
    }

    @Override
    public CommentResponseModel map(CommentResponse domainModel) {
        if (domainModel == null) {
            return null;
        }

        CommentOwnerProfileResponse profileModel =
                commentOwnerProfileMapper.map(domainModel.getProfile());

        CommentResponseModel.CommentContentResponse contentModel =
                commentContentToCommentContentResponse(domainModel.getContent());

        return new CommentResponseModel(profileModel, contentModel);
    }
}
