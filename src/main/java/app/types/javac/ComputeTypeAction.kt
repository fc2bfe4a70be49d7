/*
 * Defers one type computation: when invoked, it passes parameter to the owner's computer, with
 * attributes copied to carry the candidate's default type (null if there is no descriptor) and an
 * isRaw flag taken from javaType.isNullable.
 */
package app.types.javac

import app.declarations.TypeParameter
import app.descriptor.TypeArgument
import app.typesystem.Candidate

class ComputeTypeAction(
    private val owner: TypeResolver,
    private val parameter: TypeParameter,
    private val attributes: TypeAttributes,
    private val constructor: Candidate,
    private val javaType: TypeArgument
) : () -> Any? {
    override fun invoke(): Any? {
        val descriptor = constructor.descriptor()
        return this.owner.computer.compute(
            parameter, attributes.copy(defaultType = descriptor?.defaultType()).copy(isRaw = javaType.isNullable)
        )
    }
}
