/*
 * Callable member descriptor that reports a collection of upper-bound type arguments.
 */
package app.descriptor

interface TypeParameterBounds : CallableMemberDescriptor {
  fun getUpperBounds(): Collection<TypeArgument>
}
