/*
 * Fans each ResolverExtension call out to the inner delegates in list order. The add methods hand
 * the same caller-owned result collection to each delegate, so contributions accumulate.
 * transformProperty chains the delegates, and the name getters concatenate each delegate's names
 * into a new list. With an empty delegate list, nothing is added, the property comes back
 * unchanged, and every name list is empty.
 */
package app.resolver

import descriptors.ClassDescriptor
import functions.FunctionCollection
import names.Name
import packages.PackageDescriptor
import properties.PropertyDescriptor
import resolution.ResolveContext

class CompositeResolver(val inner: List<ResolverExtension>) : ResolverExtension {
    override fun addNestedClassifiers(
        thisDescriptor: ClassDescriptor,
        result: ArrayList<ClassDescriptor>,
        c: ResolveContext,
    ) {
        // Later delegates see whatever earlier ones have already appended to result.
        for (delegate in inner) {
            delegate.addNestedClassifiers(thisDescriptor, result, c)
        }
    }

    override fun addFunctionsByName(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: FunctionCollection,
        c: ResolveContext,
    ) {
        for (delegate in inner) {
            delegate.addFunctionsByName(thisDescriptor, name, result, c)
        }
    }

    override fun transformProperty(
        thisDescriptor: ClassDescriptor,
        propertyDescriptor: PropertyDescriptor,
        c: ResolveContext,
    ): PropertyDescriptor {
        // Each delegate receives the previous delegate's output, so with delegates A then B the
        // result is B(A(p)).
        var current = propertyDescriptor
        for (delegate in inner) {
            current = delegate.transformProperty(thisDescriptor, current, c)
        }
        return current
    }

    override fun addPropertiesByName(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: ArrayList<PropertyDescriptor>,
        c: ResolveContext,
    ) {
        for (delegate in inner) {
            delegate.addPropertiesByName(thisDescriptor, name, result, c)
        }
    }

    /**
     * Names are appended in delegate order, and duplicates are kept rather than merged.
     */
    override fun getPropertyNames(
        thisDescriptor: ClassDescriptor,
        c: ResolveContext,
    ): ArrayList<Name> = inner.flatMapTo(ArrayList()) { it.getPropertyNames(thisDescriptor, c) }

    /**
     * result is typed ArrayList<Any>, so delegates may append any object here.
     */
    override fun addPackageFunctions(
        thisDescriptor: PackageDescriptor,
        name: Name,
        result: ArrayList<Any>,
        c: ResolveContext,
    ) {
        for (delegate in inner) {
            delegate.addPackageFunctions(thisDescriptor, name, result, c)
        }
    }

    override fun getPackageFunctionNames(
        thisDescriptor: PackageDescriptor,
        c: ResolveContext,
    ): ArrayList<Name> = inner.flatMapTo(ArrayList()) { it.getPackageFunctionNames(thisDescriptor, c) }

    override fun getNestedClassifierNames(
        thisDescriptor: ClassDescriptor,
        c: ResolveContext,
    ): ArrayList<Name> = inner.flatMapTo(ArrayList()) { it.getNestedClassifierNames(thisDescriptor, c) }
}
