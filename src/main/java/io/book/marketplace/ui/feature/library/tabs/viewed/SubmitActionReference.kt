/*
 * Wraps a ViewedViewModel as a plain function, forwarding every action to submitAction.
 */
package io.book.marketplace.ui.feature.library.tabs.viewed

internal class SubmitActionReference(private val receiver: ViewedViewModel) : (ViewedAction) -> Unit {
	override fun invoke(p0: ViewedAction) {
		receiver.submitAction(p0)
	}
}
