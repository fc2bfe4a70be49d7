/*
 * A single shared function object that returns false on every call.
 */
package app.utils

object ConstantFalseFunction : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
