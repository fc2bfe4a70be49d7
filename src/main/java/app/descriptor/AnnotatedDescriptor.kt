/*
 * Descriptor contract for listing annotations or finding one by its fqName key.
 */
package app.descriptor

import Ra.c_2

interface AnnotatedDescriptor : DeclarationDescriptor {
  fun findAnnotation(fqName: c_2): FunctionDescriptor?

  fun getAnnotations(): Collection<FunctionDescriptor>
}
