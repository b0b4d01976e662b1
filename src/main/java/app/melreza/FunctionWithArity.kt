/*
 * Marks Kotlin functions that expose an arity; ReflectionFactory.renderFunction accepts these.
 */
package app.melreza

interface FunctionWithArity<out R> : kotlin.Function<R> {
    val arity: Int
}
