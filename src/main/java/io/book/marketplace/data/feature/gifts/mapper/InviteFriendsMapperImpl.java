/*
 * Wraps the invited-friend count of an InviteFriendsResponse in a new InviteFriends object; a null
 * response yields null.
 */
package io.book.marketplace.data.feature.gifts.mapper;

import io.book.marketplace.data.feature.gifts.model.InviteFriendsResponse;
import io.book.marketplace.domain.feature.gifts.model.InviteFriends;

public class InviteFriendsMapperImpl implements InviteFriendsMapper {


    @Override
    public InviteFriends map(InviteFriendsResponse inviteFriendsResponse) {
        if ( inviteFriendsResponse == null ) {
            return null;
        }

        // The count is a primitive int, so it is copied as it is, with no null case.
        int invitedCount = inviteFriendsResponse.getInvitedCount();

        return new InviteFriends( invitedCount );
    }
}
