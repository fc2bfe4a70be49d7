/*
 * Launch result holding only whether an update is required.
 */
package io.book.marketplace.domain.feature.system.model

class AppState(
    val updateRequired: Boolean
)
