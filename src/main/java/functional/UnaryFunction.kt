/*
 * Declares a one-argument function type; ValidSpecificationComputer invokes it to test conditions.
 */
package functional

interface UnaryFunction<P1, R> : Function<R> {
  operator fun invoke(input: P1): R
}
