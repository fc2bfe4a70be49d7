/*
 * Immutable snapshot of the reset-password screen. Equality, hashing and text are written out over
 * all five fields, so two snapshots with equal fields compare equal and a StateFlow holding them
 * treats a repeat as no change. EMPTY is the starting snapshot.
 */
package io.book.marketplace.ui.feature.authorization.email.resetpassword

import io.book.marketplace.ui.common.error.UiError

class ResetPasswordScreenState(
    val isLoading: Boolean,
    val errorEvent: UiError?,
    val email: String,
    val isSendButtonEnabled: Boolean,
    val showSuccessDialog: Boolean,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResetPasswordScreenState) return false

        if (isLoading != other.isLoading) return false
        if (errorEvent != other.errorEvent) return false
        if (email != other.email) return false
        if (isSendButtonEnabled != other.isSendButtonEnabled) return false
        if (showSuccessDialog != other.showSuccessDialog) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isLoading.hashCode()
        // A null errorEvent adds 0, so two states with no error hash alike, as equals requires.
        result = 31 * result + (errorEvent?.hashCode() ?: 0)
        result = 31 * result + email.hashCode()
        result = 31 * result + isSendButtonEnabled.hashCode()
        result = 31 * result + showSuccessDialog.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResetPasswordScreenState(isLoading=$isLoading, errorEvent=$errorEvent, email=$email, isSendButtonEnabled=$isSendButtonEnabled, showSuccessDialog=$showSuccessDialog)"
    }

    companion object {
        /**
         * A blank email with the send button off agrees with the view model's isNotBlank rule.
         */
        val EMPTY = ResetPasswordScreenState(false, null, "", false, false)
    }
}
