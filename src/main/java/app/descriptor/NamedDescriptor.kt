/*
 * Declaration contract whose only member returns a non-null name.
 */
package app.descriptor

import Ra.f_2

interface NamedDescriptor : DeclarationDescriptor {
  fun getName(): f_2
}
