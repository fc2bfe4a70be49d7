/*
 * Combines annotation access and naming into one descriptor contract, adding no members.
 */
package app.descriptor

interface CallableMemberDescriptor : AnnotatedDescriptor, NamedDescriptor
