package io.book.marketplace.ui.uikit

// Reads the item at the given index but always yields null.
fun ItemAccessLambda(
    items: List<*>,
): (Int) -> Any? = { index ->
    items[index]
    null
}
