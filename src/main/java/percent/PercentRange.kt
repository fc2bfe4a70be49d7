package percent

/** A share of a whole, from 0 (ZERO, MIN) to 1 (ONE, MAX). */
@JvmInline
value class PercentRange(val value: Float) {
    companion object {
        val ZERO = PercentRange(0f)
        val ONE = PercentRange(1f)
        val MIN = ZERO
        val MAX = ONE
    }
}
