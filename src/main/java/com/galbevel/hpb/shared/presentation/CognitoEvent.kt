/*
 * Open, empty base class that other event types can extend.
 */
package com.galbevel.hpb.shared.presentation

open class CognitoEvent
