/*
 * Answers true unless the share dialog's shown key holds a stored true.
 */
package io.book.marketplace.data.feature.system

class IsFirstShareBookDialogShowContinuation(
    private val store: SystemPreferencesStore,
) {
    suspend operator fun invoke() = IsFirstShareBookDialogShowBlock(store)()
}
