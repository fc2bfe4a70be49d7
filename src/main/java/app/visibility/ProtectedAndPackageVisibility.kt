package app.visibility

import descriptors.Visibility
import descriptors.VisibilityConstants

class ProtectedAndPackageVisibility(name: String, isProtected: Boolean) : Visibility(name, isProtected) {
    override fun getParent() = VisibilityConstants.PRIVATE

    /**
     * Unlike PackageVisibility, returns null against INVISIBLE_FAKE, so that pair has no ordering;
     * otherwise 0 when equal, 1 for Local, -1 for the rest.
     */
    override fun compareVisibility(visibility: Visibility): Int? {
        if (this == visibility) {
            return 0
        }
        if (visibility === VisibilityConstants.INVISIBLE_FAKE) {
            return null
        }
        if (visibility === VisibilityConstants.Local) {
            return 1
        }
        return -1
    }

    override fun displayName() = "protected/*protected and package*/"

    companion object {
        val PROTECTED_AND_PACKAGE: ProtectedAndPackageVisibility = ProtectedAndPackageVisibility("protected_and_package", true)
    }
}
