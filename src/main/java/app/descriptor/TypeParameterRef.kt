/*
 * Annotated reference with a reified flag, a nullable name and a non-null type owner.
 */
package app.descriptor

import Ra.f_2

interface TypeParameterRef : AnnotatedDescriptor {
  fun isReified(): Boolean

  fun getName(): f_2?

  fun getType(): TypeOwner
}
