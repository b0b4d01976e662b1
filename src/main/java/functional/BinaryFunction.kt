/*
 * Declares a two-argument function type called with operator invoke syntax.
 */
package functional

interface BinaryFunction<P1, P2, R> :
  Function<R> {

  operator fun invoke(first: P1, second: P2): R
}
