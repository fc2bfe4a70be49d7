package io.book.marketplace.ui.feature.authorization.facebook

import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.GraphRequest
import errors.CodedError
import io.book.marketplace.domain.feature.auth.model.AdditionalSignUpInfo
import io.book.marketplace.domain.feature.auth.model.AuthMethodInfo
import io.book.marketplace.domain.feature.auth.model.JoinType
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import result.exceptionOrNull
import result.getOrThrow
import result.isSuccess
import userinfo.FacebookUserInfoSource
import userinfo.UserInfoCallback

/**
 * Join sequence coroutine with Facebook provider
 */
class JoinWithFacebookCoroutine(
    private val viewModel: AuthFacebookViewModel,
    private val token: String
) {

    suspend fun run() {
        val userInfoSource = viewModel.userInfoSource

        /**
         * Запрашиваем инфо пользователя из /me/.
         * Если не удалось получить данные – null.
         */
        val user = suspendCancellableCoroutine<FacebookUserInfoSource.UserInfo?> { continuation ->
            val request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                UserInfoCallback(userInfoSource, continuation)
            )
            // Only id, email and name are requested from the profile.
            val parameters = Bundle()
            parameters.putString("fields", "id,email,name")
            request.parameters = parameters
            // The coroutine stays suspended until UserInfoCallback resumes the continuation handed
            // to it.
            request.executeAsync()
        }


        /**
         * Доп. данные для регистрации из профиля Facebook,
         * только если известно имя или email.
         */
        val require = user?.let {
            // A profile with neither a name nor an email gives null, the same as a missing
            // profile, so no extra sign-up info is sent.
            if (it.name != null || it.email != null) {
                AdditionalSignUpInfo(
                    name = it.name,
                    avatarUrl = it.avatarUrl,
                    birthDate = null
                )
            } else {
                null
            }
        }

        val authMethod = AuthMethodInfo.Facebook(
            token = token,
            email = user?.email,
            additionalInfo = require
        )

        /**
         * Выполняем вход, ждем результат.
         */
        val joinResult = viewModel.joinUseCase.execute(authMethod)

        if (joinResult.isSuccess()) {
            val result: JoinType = joinResult.getOrThrow()

            // The same additional info that was sent with the join is passed on, including null.
            viewModel.onSuccessAuth.invoke(result, require)
        } else {
            // A failed result is taken to carry an exception, and the !! throws if it does not.
            val uiError = viewModel
                .useCaseExecutor
                .uiErrorMapper
                .map(joinResult.exceptionOrNull()!!)


            viewModel.run {
                // This is null when the mapped cause is not a CodedError, so that case falls through
                // to the error dialog.
                val errorCode = (uiError.cause as? CodedError)?.code

                // Код 3 – экран закрывается без диалога ошибки
                val isCancelled = errorCode == 3

                when {
                    isCancelled -> viewModel.stateFlow.update { it.stateAuthCancel() }

                    else -> viewModel.stateFlow.update { it.stateAuthError() }
                }
            }
        }

    }
}
