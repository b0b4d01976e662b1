/*
 * A closed set of notification kinds with one object each. NotConcern is a kind of its own.
 */
package com.galbevel.hpb.shared.domain

sealed class DisplayForwardType {
	object PhoneCall : DisplayForwardType()
	object SMS : DisplayForwardType()
	object MESSAGE : DisplayForwardType()
	object Email : DisplayForwardType()
	object VOIPCall : DisplayForwardType()
	object NotConcern : DisplayForwardType()
}
