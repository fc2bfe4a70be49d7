/*
 * Declares hooks that contribute nested classifiers, functions and properties while a class or
 * package is being resolved. The add methods append to a result collection owned by the caller.
 * The get-names methods return fresh lists of names. transformProperty returns the property to use
 * in place of the one passed in, which may be the same object.
 */
package app.resolver

import descriptors.ClassDescriptor
import functions.FunctionCollection
import names.Name
import packages.PackageDescriptor
import properties.PropertyDescriptor
import resolution.ResolveContext

interface ResolverExtension {
    fun addNestedClassifiers(
        thisDescriptor: ClassDescriptor,
        result: ArrayList<ClassDescriptor>,
        c: ResolveContext,
    )

    fun addFunctionsByName(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: FunctionCollection,
        c: ResolveContext,
    )

    /**
     * Must return a descriptor, returning the input when there is nothing to change.
     */
    fun transformProperty(
        thisDescriptor: ClassDescriptor,
        propertyDescriptor: PropertyDescriptor,
        c: ResolveContext,
    ): PropertyDescriptor

    fun addPropertiesByName(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: ArrayList<PropertyDescriptor>,
        c: ResolveContext,
    )

    fun getPropertyNames(
        thisDescriptor: ClassDescriptor,
        c: ResolveContext,
    ): ArrayList<Name>

    fun addPackageFunctions(
        thisDescriptor: PackageDescriptor,
        name: Name,
        result: ArrayList<Any>,
        c: ResolveContext,
    )

    fun getPackageFunctionNames(
        thisDescriptor: PackageDescriptor,
        c: ResolveContext,
    ): ArrayList<Name>

    fun getNestedClassifierNames(
        thisDescriptor: ClassDescriptor,
        c: ResolveContext,
    ): ArrayList<Name>

    /**
     * emptyResolver has no delegates, so it adds nothing, returns properties unchanged and gives
     * empty name lists.
     */
    companion object Defaults {
        val emptyResolver: CompositeResolver = CompositeResolver(emptyList())
    }
}
