/*
 * Converts comment author profiles in both directions between the network
 * CommentOwnerProfileResponse and the domain CommentOwnerProfile. Both overloads share one
 * UserIdMapper, which turns the id into a UserId and back. Name, avatar URL, weekly rating
 * position and the author flag are copied unchanged. Each direction returns null for a null input.
 */
package io.book.marketplace.data.feature.comments.mapper;

import org.mapstruct.factory.Mappers;

import io.book.marketplace.data.common.mapper.UserIdMapper;
import io.book.marketplace.data.feature.comments.model.CommentOwnerProfileResponse;
import io.book.marketplace.domain.common.model.UserId;
import io.book.marketplace.domain.feature.comments.model.CommentOwnerProfile;

public class CommentOwnerProfileMapperImpl implements CommentOwnerProfileMapper {

    private final UserIdMapper userIdMapper =
            Mappers.getMapper(UserIdMapper.class);

    @Override
    public CommentOwnerProfile map(CommentOwnerProfileResponse httpModel) {
        if ( httpModel == null ) {
            return null;
        }

        // Only the id needs conversion; the other fields are read straight from the response
        // getters.
        UserId id = userIdMapper.map( httpModel.getId() );
        String name = httpModel.getName();
        String avatarUrl = httpModel.getAvatarUrl();
        int weeklyRatingPosition = httpModel.getWeeklyRatingPosition();
        boolean bookAuthor = httpModel.getBookAuthor();
        String subscriptionType = httpModel.getSubscriptionType();

        CommentOwnerProfile commentOwnerProfile = new CommentOwnerProfile( id, name, avatarUrl, weeklyRatingPosition, bookAuthor, subscriptionType );

        return commentOwnerProfile;
    }
    
    @Override
    public CommentOwnerProfileResponse map(CommentOwnerProfile domainModel) {
        if ( domainModel == null ) {
            return null;
        }

        // The same UserIdMapper field serves both directions, through its overload that takes a
        // UserId and returns a String.
        String id = userIdMapper.map(domainModel.getId());
        String name = domainModel.getName();
        String avatarUrl = domainModel.getAvatarUrl();
        int weeklyRatingPosition = domainModel.getWeeklyRatingPosition();
        boolean bookAuthor = domainModel.getBookAuthor();
        String subscriptionType = null;

        return new CommentOwnerProfileResponse(
                id,
                name,
                avatarUrl,
                weeklyRatingPosition,
                bookAuthor,
                subscriptionType
        );
    }
}
