package app.melreza

/**
 * renderFunction reads the first generic interface of an implementing class.
 */
interface FunctionWithArity<out R> : ya.c_2<R> {
    val arity: Int
}
