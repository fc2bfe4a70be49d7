/*
 * Converts the invite-friends section of a gifts config response into the domain
 * InviteFriendsConfig. map hands the response's level list to levelListToLevelList, which converts
 * each entry with levelToLevel in the source list's iteration order. Each step returns null for a
 * null input instead of throwing.
 */
package io.book.marketplace.data.feature.gifts.mapper;

import io.book.marketplace.data.feature.gifts.model.GiftsConfigResponse;
import io.book.marketplace.domain.feature.gifts.model.InviteFriendsConfig;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendsConfigMapperImpl implements InviteFriendsConfigMapper {

    @Override
    public InviteFriendsConfig map(GiftsConfigResponse.InviteFriendsResponse inviteFriendsResponse) {
        if ( inviteFriendsResponse == null ) {
            return null;
        }

        List<InviteFriendsConfig.Level> levels = null;

        levels = levelListToLevelList( inviteFriendsResponse.getLevels() );

        InviteFriendsConfig inviteFriendsConfig = new InviteFriendsConfig( levels );

        return inviteFriendsConfig;
    }

    /**
     * A null list gives null, so the config is then built with null levels. An empty list gives an
     * empty list.
     */
    public List<InviteFriendsConfig.Level> levelListToLevelList(List<GiftsConfigResponse.InviteFriendsResponse.Level> list) {
        if ( list == null ) {
            return null;
        }

        // Sized to the source list, so adding every converted level needs no regrowth. A null
        // element in the source becomes a null element here.
        List<InviteFriendsConfig.Level> list1 = new ArrayList<InviteFriendsConfig.Level>( list.size() );
        for ( GiftsConfigResponse.InviteFriendsResponse.Level level : list ) {
            list1.add( levelToLevel( level ) );
        }

        return list1;
    }

    public InviteFriendsConfig.Level levelToLevel(GiftsConfigResponse.InviteFriendsResponse.Level level) {
        if ( level == null ) {
            return null;
        }

        int reward = 0;
        int current = 0;
        int goal = 0;

        // The three ints are copied unchanged, so a level with reward 50, current 2 and goal 5
        // maps to those same values.
        reward = level.getReward();
        current = level.getCurrent();
        goal = level.getGoal();

        InviteFriendsConfig.Level level1 = new InviteFriendsConfig.Level( reward, current, goal );

        return level1;
    }
}
