/*
 * Executable descriptor with a vararg flag and a non-null type owner.
 */
package app.descriptor

interface ReceiverDescriptor : ExecutableDescriptor {
  val isVararg: Boolean

  fun getType(): TypeOwner
}
