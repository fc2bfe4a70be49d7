/*
 * Optional sign-up extras, and any of the three fields may be null.
 */
package io.book.marketplace.domain.feature.auth.model

import java.util.Date

class AdditionalSignUpInfo(
    val name: String?,
    val avatarUrl: String?,
    val birthDate: Date?,
)
