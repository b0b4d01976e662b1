/*
 * Declares a callable member that is also a c_2 of the same result type R.
 */
package properties

import ya.c_2

public interface Property0<R> : CallableMember<R>, c_2<R>
