/*
 * Declares how the invite-friends part of a gifts config response becomes the domain
 * InviteFriendsConfig with its reward levels.
 */
package io.book.marketplace.data.feature.gifts.mapper;

import io.book.marketplace.data.feature.gifts.model.GiftsConfigResponse;
import io.book.marketplace.domain.feature.gifts.model.InviteFriendsConfig;

import org.jetbrains.annotations.NotNull;

public interface InviteFriendsConfigMapper {
    @NotNull
    InviteFriendsConfig map(@NotNull GiftsConfigResponse.InviteFriendsResponse inviteFriendsResponse);
}
