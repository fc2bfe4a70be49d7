/*
 * Wraps openEditProfile as a suspend lambda that only invokes it.
 */
package io.book.marketplace.ui.feature.gifts

fun OpenEditProfileEffect(
    openEditProfile: () -> Unit,
): suspend () -> Unit = {
    openEditProfile()
}
