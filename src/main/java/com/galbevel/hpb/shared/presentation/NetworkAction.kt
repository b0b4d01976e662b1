/*
 * Open base type for network events, extended by StravaAction; UnknowHost is its one built-in
 * case.
 */
package com.galbevel.hpb.shared.presentation

open class NetworkAction {
    object UnknowHost : NetworkAction()
}
