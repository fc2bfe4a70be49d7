/*
 * Declaration contract with value parameters, plus a type name and return type, both nullable.
 */
package app.descriptor

import Ra.b_2
import ya.t_2

interface FunctionDescriptor : DeclarationDescriptor {
  val valueParameters: ArrayList<*>

  fun getTypeName(): b_2?

  val returnType: t_2?
}
