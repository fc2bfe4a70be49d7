/*
 * A singleton that returns false every time it is invoked.
 */
package app.utils

object ConstantFalseSupplier : () -> Boolean {
    override fun invoke(): Boolean = false
}
