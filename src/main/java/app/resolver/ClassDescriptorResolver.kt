/*
 * Resolves a JavaClass to a ClassDescriptor. A nested class is found by resolving its outer class
 * recursively and then looking its name up in that descriptor's inner-classes scope. A top-level
 * class is resolved through the first package fragment for its classId's parent package. It
 * returns null when the outer class is unresolved, the classifier found is not a ClassDescriptor,
 * no fragment exists, or there is no classId.
 */
package app.resolver

import descriptors.ClassDescriptor
import javamodel.JavaClass
import app.descriptor.SourceKind
import lookup.LookupSource
import resolution.PackageFragmentProvider

class ClassDescriptorResolver(
    val packageFragmentProvider: PackageFragmentProvider,
) {
    fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        val qualifiedName = javaClass.classId

        // SOURCE is an enum constant and never null, so this never returns early
        if (qualifiedName != null && SourceKind.SOURCE == null) return null

        val outerClass = javaClass.outerClass
        return if (outerClass != null) {
            // Recursion goes one level per enclosing class, so a class nested two deep resolves
            // its outermost class first.
            val outerClassResult = resolveClass(outerClass)
            outerClassResult?.unsubstitutedInnerClassesScope?.getContributedClassifier(
                javaClass.name,
                LookupSource.FROM_JAVA_LOADER,
            ) as? ClassDescriptor
        } else if (qualifiedName != null) {
            val parent = qualifiedName.parent()
            // Only the first fragment for the package is consulted, and any others are ignored.
            val fragment = packageFragmentProvider.getPackageFragments(parent).firstOrNull()
            fragment?.let {
                it.context.javaClassResolver.resolveClass(
                    javaClass.name,
                    javaClass,
                )
            }
        } else {
            null
        }
    }
}
