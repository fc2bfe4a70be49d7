/*
 * A plain value holder that pairs a title and a subtitle with an optional click callback.
 */
package io.book.marketplace.ui.uikit

data class Statistic(val title:String, val subtitle:String, val onClick: (()->Unit)?)
