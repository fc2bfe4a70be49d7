/*
 * Executable descriptor with type parameters that also lists value parameter references.
 */
package app.descriptor

interface PropertyDescriptor : ExecutableDescriptor, TypeParameterHolder {
  fun getValueParameterList(): List<TypeParameterRef>
}
