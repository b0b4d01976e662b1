package com.galbevel.hpb.shared.presentation

/**
 * Carries no message or cause. An Exception, so the Java repository's mapping function may throw
 * it.
 */
class InvalidFrameNumberException : Exception()
