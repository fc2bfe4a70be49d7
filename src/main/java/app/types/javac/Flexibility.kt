/*
 * Marks a type as inflexible, or as the upper or lower bound of a flexible type.
 */
package app.types.javac

enum class Flexibility {
    INFLEXIBLE, FLEXIBLE_UPPER_BOUND, FLEXIBLE_LOWER_BOUND
}
