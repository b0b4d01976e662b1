/*
 * Declares a notification forwarder that exposes a PublishSubject of DisplayForwardType values, a
 * CompositeDisposable of forwarding subscriptions and an atomic during-ride flag. startForwarding
 * takes a scheduler and an action that maps each type to an optional Disposable. stopForwarding is
 * its counterpart.
 */
package com.galbevel.hpb.shared.domain

import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicBoolean
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

interface NotificationForwarder {
	val forwarderSubject: PublishSubject<DisplayForwardType>
	val forwardingTickets: CompositeDisposable
	val isForwardDuringRide: AtomicBoolean
	/**
	 * Returns the forwarder itself, so calls can be chained.
	 */
	fun setStartForwardingDuringRide(flag: Boolean): NotificationForwarder
	fun isMailAppPackages(appPackage: String): Boolean
	fun messengerOrVoipPackage(): Array<String>
	fun startForwarding(
		intendedScheduler: Scheduler,
		action: (DisplayForwardType) -> Disposable?
	)
	fun stopForwarding()
}
