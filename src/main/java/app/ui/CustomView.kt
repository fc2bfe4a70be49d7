/*
 * A BaseView whose empty dispatchDraw skips drawing any child views.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas

class CustomView(
    context: Context
) : BaseView(context) {

    override fun dispatchDraw(canvas: Canvas) {
    }
}
