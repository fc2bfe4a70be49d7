/*
 * Annotated scope contract giving a qualified name and declarations typed as the internal
 * EmptyList, which the file-level suppressions allow this file to reference.
 */
@file:Suppress(
  "INVISIBLE_MEMBER",
  "INVISIBLE_REFERENCE",
  "EXPOSED_FUNCTION_RETURN_TYPE",
  "EXPOSED_PROPERTY_TYPE",
)

package app.descriptor

import Ra.c_2
import kotlin.collections.EmptyList

interface ScopeOwner : AnnotatedDescriptor {
  fun findDeclarations(predicate: (Any?) -> Any?): EmptyList

  fun getFqName(): c_2

  val declarations: EmptyList
}
