/*
 * Type owner contract with an expect flag and a nullable container.
 */
package app.descriptor

import ya.G_2

interface DescriptorOwner : TypeOwner {
  val isExpect: Boolean

  val container: G_2?
}
