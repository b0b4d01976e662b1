/*
 * A property read from a receiver of type T, also callable as a function from T to V.
 */
package properties

public interface Property1<T, V> : Property<V>, (T) -> V {

    public val accessor: Accessor<T, V>

    public operator fun get(receiver: T): V

    public interface Accessor<T, V> : Property0<Any?>, (T) -> V
}
