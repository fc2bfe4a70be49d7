/*
 * Builds a domain CommentRepliesResponse from its network model. The parent comment goes through
 * CommentResponseMapper, and each reply goes through CommentReplyResponseMapper. Both mappers are
 * fetched with Mappers.getMapper when the instance is created. The list helper converts the
 * replies one element at a time and keeps their order, and map calls it before it maps the
 * comment.
 */
package io.book.marketplace.data.feature.comments.mapper;

import org.mapstruct.factory.Mappers;

import io.book.marketplace.data.feature.comments.model.CommentRepliesResponseModel;
import io.book.marketplace.data.feature.comments.model.CommentReplyResponseModel;
import io.book.marketplace.domain.feature.comments.model.CommentRepliesResponse;
import io.book.marketplace.domain.feature.comments.model.CommentReplyResponse;
import io.book.marketplace.domain.feature.comments.model.CommentResponse;

import java.util.ArrayList;
import java.util.List;

public class CommentRepliesResponseMapperImpl implements CommentRepliesResponseMapper {

    private final CommentResponseMapper commentResponseMapper =
            Mappers.getMapper(CommentResponseMapper.class);
    private final CommentReplyResponseMapper commentReplyResponseMapper =
            Mappers.getMapper(CommentReplyResponseMapper.class);

    /**
     * A null list returns null rather than an empty list, so a missing replies field stays null in
     * the result; an empty input list produces a new empty list.
     */
    public List<CommentReplyResponse> commentReplyResponseModelListToCommentReplyResponseList(List<CommentReplyResponseModel> list) {
        if ( list == null ) {
            return null;
        }

        // The new list is sized to the input length because exactly one output is added for each
        // element.
        List<CommentReplyResponse> list1 = new ArrayList<CommentReplyResponse>( list.size() );
        for ( CommentReplyResponseModel commentReplyResponseModel : list ) {
            list1.add( commentReplyResponseMapper.map( commentReplyResponseModel ));
        }

        return list1;
    }

    @Override
    public CommentRepliesResponse map(CommentRepliesResponseModel httpModel) {
        if ( httpModel == null ) {
            return null;
        }

        List<CommentReplyResponse> replies = commentReplyResponseModelListToCommentReplyResponseList( httpModel.getReplies() );
        CommentResponse comment = commentResponseMapper.map( httpModel.getComment() );

        // The constructor takes the comment first and the replies second, which is the reverse of
        // the order in which they were mapped above.
        CommentRepliesResponse commentRepliesResponse = new CommentRepliesResponse( comment, replies );

        return commentRepliesResponse;
    }
}
