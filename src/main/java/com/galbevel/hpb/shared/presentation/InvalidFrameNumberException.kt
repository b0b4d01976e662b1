package com.galbevel.hpb.shared.presentation

/**
 * Carries no message or cause; catch it as Throwable, not Exception.
 */
class InvalidFrameNumberException : Throwable()
