/*
 * An event stream whose events carry no data, only their occurrence.
 */
package io.book.marketplace.ui.common

class UnitEvents : SharedEvents<Unit>()
