/*
 * Annotated, named member descriptor whose return type reference is non-null.
 */
package app.descriptor

import ya.t_2

interface ExecutableDescriptor : AnnotatedDescriptor, MemberDescriptor, NamedDescriptor {
  val returnTypeRef: t_2
}
