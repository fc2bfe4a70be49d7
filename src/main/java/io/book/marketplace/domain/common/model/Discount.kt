package io.book.marketplace.domain.common.model

/**
 * Скидка
 *
 * @property price цена
 * @property percent процент скидки
 */
data class Discount(
    val price: Int,
    val percent: Int,
)
