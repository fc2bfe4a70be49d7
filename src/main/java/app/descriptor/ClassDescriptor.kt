/*
 * Contract for a class-like descriptor: inline, data, companion, sealed and fun flags, plus
 * constructors, members, supertypes, nested classes, permitted and sealed subclasses, and a class
 * id and default type, both of which may be null.
 */
package app.descriptor

import Ra.c_2
import ya.t_2

interface ClassDescriptor : CallableMemberDescriptor, MemberDescriptor, TypeParameterHolder {
  val constructors: List<*>

  val isInline: Boolean

  fun getClassId(): c_2?

  fun getNestedClasses(): Collection<TypeArgument>

  fun getMembers(): List<*>

  fun getSupertypes(): ArrayList<*>

  val isData: Boolean

  fun getDefaultType(): t_2?

  val isCompanion: Boolean

  fun getPermittedSubclasses(): List<*>

  val isSealed: Boolean

  val isFun: Boolean

  val subclassesSequence: Sequence<TypeArgument>

  fun getSealedSubclasses(): List<*>
}
