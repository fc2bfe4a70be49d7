/*
 * Type owner with raw and display names, a nullability flag, a nullable owner and annotations.
 */
package app.descriptor

interface TypeArgument : TypeOwner {
  fun getRawName(): String

  fun getDisplayName(): String

  val owner: CallableMemberDescriptor?

  val isNullable: Boolean

  fun getAnnotationList(): ArrayList<*>
}
