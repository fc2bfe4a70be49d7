/*
 * Turns a ProfileInfoSimpleResponse into a ProfileInfoSimple: the raw id goes through the
 * UserIdMapper delegate to become a UserId, while name and avatar URL are copied as they are. A
 * null response maps to null.
 */
package io.book.marketplace.data.common.mapper;

import org.mapstruct.factory.Mappers;

import io.book.marketplace.data.common.model.ProfileInfoSimpleResponse;
import io.book.marketplace.domain.common.model.UserId;
import io.book.marketplace.domain.feature.profile.model.ProfileInfoSimple;

public class ProfileInfoSimpleMapperImpl implements ProfileInfoSimpleMapper {

    /**
     * Resolved once, when this mapper is built; Mappers loads UserIdMapperImpl by name.
     */
    private final UserIdMapper userIdMapper = Mappers.getMapper( UserIdMapper.class );

    @Override
    public ProfileInfoSimple map(ProfileInfoSimpleResponse param) {
        if ( param == null ) {
            return null;
        }

        // What a missing id becomes is decided by UserIdMapper, not here.
        UserId id = userIdMapper.map( param.getId() );
        String name = param.getName();
        String avatarUrl = param.getAvatarUrl();

        ProfileInfoSimple profileInfoSimple = new ProfileInfoSimple( id, name, avatarUrl );

        return profileInfoSimple;
    }
}
