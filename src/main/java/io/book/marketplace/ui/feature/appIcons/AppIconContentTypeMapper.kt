/*
 * Maps a list index to a content type by passing the app icon at that index to the given
 * contentType function.
 */
package io.book.marketplace.ui.feature.appIcons

import io.book.marketplace.manager.AppIconManager

class AppIconContentTypeMapper(
    private val contentType: (Any?) -> Any,
    private val items: List<AppIconManager.AppIcon>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return contentType(items[index])
    }
}
