/*
 * Descriptor contract exposing its parameters as a star-projected ArrayList.
 */
package app.descriptor

interface ParameterOwner : Descriptor {
  val parameters: ArrayList<*>
}
