/*
 * Predicate that passes text only when it holds a non-whitespace character.
 */
package com.galbevel.hpb.plan

object PlaceAutoCompleteFilter : (String) -> Boolean {
  override fun invoke(charSequence: String): Boolean {
    return (!charSequence.isBlank())
  }
}
