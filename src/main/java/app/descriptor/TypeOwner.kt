/*
 * Marker contract: a type owner is an annotated descriptor with no extra members.
 */
package app.descriptor

interface TypeOwner : AnnotatedDescriptor
