package io.book.marketplace.data.feature.gifts.model

import com.google.gson.annotations.SerializedName

/**
 * Модель ответа с данными об отправленных приглашений
 *
 * @param invitedCount количество отправленных приглашений
 */
class InviteFriendsResponse(
    @SerializedName("invited_count")
    val invitedCount: Int,
)
