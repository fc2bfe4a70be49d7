/*
 * Turns a LastDonationsResponse into a domain LastDonations holding the donation count and the
 * list of recent donor profiles. map passes the response's list to
 * profileInfoSimpleResponseListToProfileInfoSimpleList, which converts each entry with a
 * ProfileInfoSimpleMapper obtained from MapStruct's Mappers factory when this object is created.
 */
package io.book.marketplace.data.feature.donation.mapper;

import org.mapstruct.factory.Mappers;

import io.book.marketplace.data.common.mapper.ProfileInfoSimpleMapper;
import io.book.marketplace.data.common.model.ProfileInfoSimpleResponse;
import io.book.marketplace.data.feature.donation.model.LastDonationsResponse;
import io.book.marketplace.domain.feature.donation.model.LastDonations;
import io.book.marketplace.domain.feature.profile.model.ProfileInfoSimple;

import java.util.ArrayList;
import java.util.List;

public class LastDonationsMapperImpl implements LastDonationsMapper {
    private final ProfileInfoSimpleMapper profileInfoSimpleMapper =
            Mappers.getMapper(ProfileInfoSimpleMapper.class);

    @Override
    public LastDonations map(LastDonationsResponse lastDonationsResponse) {
        if (lastDonationsResponse == null) {
            return null;
        } else {
            List<ProfileInfoSimple> last = this.profileInfoSimpleResponseListToProfileInfoSimpleList(
                    lastDonationsResponse.getLast());
            int count = lastDonationsResponse.getCount();
            return new LastDonations(count, last);
        }
    }

    public List<ProfileInfoSimple> profileInfoSimpleResponseListToProfileInfoSimpleList(
            List<ProfileInfoSimpleResponse> list
    ) {
        // A null list maps to null and an empty one gives a new empty list; each element keeps its
        // position, so index i of the result comes from index i of the input.
        if (list == null) {
            return null;
        } else {
            List<ProfileInfoSimple> list1 = new ArrayList<>(list.size());

            for(ProfileInfoSimpleResponse profileInfoSimpleResponse : list) {
                list1.add(this.profileInfoSimpleMapper.map(profileInfoSimpleResponse));
            }

            return list1;
        }
    }
}
