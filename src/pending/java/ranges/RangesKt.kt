package ranges

import app.random.RandomBase

/**
 * Returns the greater of two values.
 * If values are equal returns the first one.
 */

public fun maxOfInt(a: Int, b: Int): Int = if (a >= b) a else b

/**
 * Returns the greater of two values.
 * If values are equal returns the first one.
 */

public fun maxOfLong(a: Long, b: Long): Long = if (a >= b) a else b

/**
 * Returns the smaller of two values.
 * If values are equal returns the first one.
 */

public fun minOfInt(a: Int, b: Int): Int = if (a <= b) a else b

/**
 * Returns the smaller of two values.
 * If values are equal returns the first one.
 */

public fun minOfLong(a: Long, b: Long): Long = if (a <= b) a else b

/**
 * Returns the greatest of three values.
 * If values are equal returns the first one.
 */

public fun maxOfThreeInt(a: Int, b: Int, c: Int): Int = maxOf(a, maxOf(b, c))

/**
 * Returns the greatest of three values.
 * If values are equal returns the first one.
 */

public fun maxOfThreeLong(a: Long, b: Long, c: Long): Long = maxOf(a, maxOf(b, c))

//
// Progressions and their conversions
//

/**
 * Returns a progression from this value down to the [to] value with the step -1.
 */

public infix fun Int.downTo(to: Int): IntProgression = IntProgression.fromClosedRange(this, to, -1)

/**
 * Returns a random element from this range, using [random].
 */

public fun IntRange.random(random: RandomBase): Int = random.nextInt(first, last + 1)

/**
 * Returns a progression that goes over the same range with the given step.
 *
 * @throws IllegalArgumentException if [step] is not positive.
 */

public infix fun IntProgression.step(step: Int): IntProgression {
    // Only positive steps are accepted; the direction comes from the receiving progression
    // instead.
    checkStepIsPositive(step > 0, step)
    // The new step takes the receiver's sign, and last is recomputed to the final reachable value:
    // 1..10 step 4 gives 1, 5, 9, and (10 downTo 1) step 3 gives 10, 7, 4, 1.
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

/**
 * Creates a range from this value to the specified [that] value.
 *
 * This value needs to be smaller than or equal to [that] value, otherwise the returned range will be empty.
 */

public operator fun Int.rangeTo(that: Int): IntRange = IntRange(this, that)
