package io.book.marketplace.domain.common.model

/**
 * Профиль пользователя и автора.
 */
interface BaseProfileInfo {

    /**
     * Идентификатор пользователя/автора.
     */
    val id: UserId

    /**
     * Имя пользователя.
     */
    val name: String

    /**
     * Ссылка на аватар.
     */
    val avatarUrl: String?
}
