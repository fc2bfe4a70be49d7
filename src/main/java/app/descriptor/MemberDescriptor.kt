/*
 * Declaration contract for member modifiers: external, abstract, final, and visibility.
 */
package app.descriptor

import sa.n0_2

interface MemberDescriptor : DeclarationDescriptor {
  fun isExternal(): Boolean

  fun getVisibility(): n0_2

  fun isAbstract(): Boolean

  fun isFinal(): Boolean
}
