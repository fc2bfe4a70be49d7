package app.visibility

import descriptors.Visibility
import descriptors.VisibilityConstants

/**
 * Does not override compareVisibility, so comparisons fall back to the Visibility base behavior.
 */
class ProtectedStaticVisibility(name: String, isProtected: Boolean) : Visibility(name, isProtected) {
    override fun getParent() = VisibilityConstants.PRIVATE

    override fun displayName(): String = "protected/*protected static*/"

    companion object {
        val PROTECTED_STATIC: ProtectedStaticVisibility = ProtectedStaticVisibility("protected_static", true)
    }
}
