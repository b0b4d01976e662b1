/*
 * Inverts a Boolean result, so true becomes false and false becomes true.
 */
package com.galbevel.hpb.ride

object InitBindingFieldsNegate : (Boolean) -> Boolean {
    override fun invoke(res: Boolean): Boolean = !res
}
