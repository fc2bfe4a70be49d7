// Stand-in for Engage's Image (engage-core, not served): the fields the app sets.
package com.google.android.engage.common.datamodel

import android.net.Uri

class Image(val imageUri: Uri?, val imageHeightInPixel: Int, val imageWidthInPixel: Int) {
    class Builder {
        private var uri: Uri? = null
        private var height = 0
        private var width = 0
        fun setImageUri(uri: Uri) = apply { this.uri = uri }
        fun setImageHeightInPixel(height: Int) = apply { this.height = height }
        fun setImageWidthInPixel(width: Int) = apply { this.width = width }
        fun build() = Image(uri, height, width)
    }
}
