package io.book.marketplace.data.feature.gifts.model

import J6.c_2

/**
 * Модель ответа с данными об отправленных приглашений
 *
 * @param invitedCount количество отправленных приглашений
 */
class InviteFriendsResponse(
    @c_2("invited_count")
    val invitedCount: Int,
)
