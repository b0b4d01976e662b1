/*
 * Declares a three-argument function type called through apply, not invoke.
 */
package functional

interface TernaryFunction<P1, P2, P3, R> : Function<R> {

  fun apply(first: P1, second: P2, third: P3): R
}
