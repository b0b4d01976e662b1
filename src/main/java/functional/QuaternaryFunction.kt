/*
 * Declares a four-argument function type called through apply, not invoke.
 */
package functional

interface QuaternaryFunction<P1, P2, P3, P4, R> : Function<R> {

  fun apply(
    first: P1,
    second: P2,
    third: P3,
    fourth: P4,
  ): R
}
