/*
 * One shared empty continuation array, so no new empty array is allocated.
 */
package app.flow

import kotlin.coroutines.Continuation

object SharedFlowConstants {
    @JvmField
    val EMPTY_RESUMES = arrayOfNulls<Continuation<Unit>?>(0)

}
