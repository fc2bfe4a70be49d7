package app.visibility

import descriptors.Visibility
import descriptors.VisibilityConstants

class PackageVisibility(name: String, isProtected: Boolean) : Visibility(name, isProtected) {
    override fun getParent() = VisibilityConstants.PRIVATE

    /**
     * Returns 0 only for this same instance, 1 when the other is Local, otherwise -1;
     * never returns null.
     */
    override fun compareVisibility(visibility: Visibility): Int? {
        if (this === visibility) {
            return 0
        }
        if (visibility === VisibilityConstants.Local) {
            return 1
        }
        return -1
    }

    override fun displayName() = "public/*package*/"

    companion object {
        val PACKAGE_PRIVATE: PackageVisibility = PackageVisibility("package", false)
    }
}
