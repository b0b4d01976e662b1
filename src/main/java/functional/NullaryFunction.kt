/*
 * Declares a no-argument function type called with operator invoke syntax.
 */
package functional

interface NullaryFunction<R> : Function<R> {

  operator fun invoke(): R
}
