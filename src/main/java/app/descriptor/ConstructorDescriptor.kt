/*
 * Executable descriptor for constructors: primary flag, parameter references, non-null constructed
 * class.
 */
package app.descriptor

import ya.G_2

interface ConstructorDescriptor : ExecutableDescriptor, TypeParameterHolder {
  fun isPrimary(): Boolean

  fun getParameterList(): List<TypeParameterRef>

  fun getConstructedClass(): G_2
}
