/*
 * Turns a join report from the Facebook sign-in view model into a trackJoin call on the base view
 * model, always tagged with the Facebook provider.
 */
package io.book.marketplace.ui.feature.authorization

import io.book.marketplace.domain.feature.auth.model.AdditionalSignUpInfo
import io.book.marketplace.domain.feature.auth.model.AuthProvider
import io.book.marketplace.domain.feature.auth.model.JoinType

internal fun AuthActionAdapter(viewModel: BaseAuthViewModel): (JoinType, AdditionalSignUpInfo?) -> Unit = { joinType, signUpInfo ->
    viewModel.trackJoin(joinType, signUpInfo, AuthProvider.FACEBOOK)
}
