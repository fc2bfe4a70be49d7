/*
 * Descriptor contract giving a type alias name and id, either of which may be null.
 */
package app.descriptor

import Ra.b_2
import Ra.f_2

interface TypeAliasOwner : Descriptor {
  fun getTypeAliasName(): b_2?

  fun getTypeAliasId(): f_2?
}
