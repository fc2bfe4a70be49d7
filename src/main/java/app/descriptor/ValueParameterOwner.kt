/*
 * Executable descriptor that also returns a non-null type owner.
 */
package app.descriptor

interface ValueParameterOwner : ExecutableDescriptor {
  fun getType(): TypeOwner
}
