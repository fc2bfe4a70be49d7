/*
 * Acts as a value-returning callback whose behaviour is picked by kind. Kind 0 maps a tap offset
 * in an annotated legal text to an AuthAction. Kind 1 installs a selection listener on an
 * ItemPicker and returns a CallbackDisposer. Kind 2 applies an error to the edit profile state,
 * and any other kind fills a LazyGridScope with package items. Both fields and the argument are
 * cast unchecked in each branch.
 */
package io.book.marketplace.ui.feature.authorization

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.b_2
import androidx.compose.ui.text.AnnotatedString
import callbacks.ViewModelSelection
import io.book.marketplace.ui.feature.authorization.signupwelcome.CallbackDisposer
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignUpWelcomeViewModel
import io.book.marketplace.ui.feature.editprofile.EditProfileState
import io.book.marketplace.ui.feature.editprofile.EditProfileViewModel
import io.book.marketplace.ui.feature.editprofile.applyError
import io.book.marketplace.ui.feature.replenishment.ContentTypeSelector
import io.book.marketplace.ui.feature.replenishment.NullContentTypeSelector
import io.book.marketplace.ui.feature.replenishment.PackageGridItemContent
import picker.ItemPicker

@Suppress("UNCHECKED_CAST")
class AuthorizationCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            0 -> {
                // For example, with offset 12 and a "Terms" annotation spanning 10 to 20, the
                // callback receives OpenTerms. A tap outside any annotation, or on a tag other
                // than Privacy or Terms, does nothing.
                val offset = argument as Int
                // The first string annotation under the tapped offset decides which document is opened
                val annotation = (first as AnnotatedString).getStringAnnotations(offset, offset).firstOrNull()
                if (annotation != null) {
                    val tag = annotation.tag
                    val onAction = second as (Any?) -> Any?
                    if (tag == "Privacy") {
                        onAction(AuthAction.OpenPrivacyPolicy)
                    } else if (tag == "Terms") {
                        onAction(AuthAction.OpenTerms)
                    }
                }
                Unit
            }
            1 -> {
                val viewModel = second as SignUpWelcomeViewModel
                val onSelected = ViewModelSelection(viewModel, 4)
                val picker = first as ItemPicker
                // The picker's listener is replaced on each call, so the most recent view model
                // wins. The returned CallbackDisposer is built from the same picker.
                picker.onSelected = onSelected
                CallbackDisposer(picker)
            }
            2 -> {
                val state = argument as EditProfileState
                val throwable = first as Throwable
                // The value returned by applyError becomes this callback's result for the edit
                // profile branch.
                applyError(second as EditProfileViewModel, throwable, state)
            }
            else -> {
                val scope = argument as LazyGridScope
                val packages = first as List<*>
                val contentType = ContentTypeSelector(NullContentTypeSelector, packages)
                val onClick = second as (Any?) -> Any?
                val itemContent = PackageGridItemContent(packages, onClick)
                scope.d(packages.size, null, contentType, b_2(699646206, itemContent, true))
                Unit
            }
        }
    }
}
