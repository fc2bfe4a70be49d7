/*
 * Declaration contract exposing type parameters as a star-projected ArrayList.
 */
package app.descriptor

interface TypeParameterHolder : DeclarationDescriptor {
  fun getTypeParameters(): ArrayList<*>
}
