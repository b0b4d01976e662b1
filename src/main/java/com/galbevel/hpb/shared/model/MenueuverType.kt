/*
 * Lists the turn maneuvers as singleton objects of a sealed class, so a `when` over them can be
 * exhaustive without an else branch.
 */
package com.galbevel.hpb.shared.model

sealed class MenueuverType {

	object Straight : MenueuverType()
	object Merge : MenueuverType()

	/**
	 * The left and right groups mirror each other, member for member.
	 */
	object ForkLeft : MenueuverType()
	object RampLeft : MenueuverType()
	object SlightLeft : MenueuverType()
	object TurnLeft : MenueuverType()
	object SharpLeft : MenueuverType()
	object UTurnLeft : MenueuverType()

	object ForkRight : MenueuverType()
	object RampRight : MenueuverType()
	object SlightRight : MenueuverType()
	object TurnRight : MenueuverType()
	object SharpRight : MenueuverType()
	object UTurnRight : MenueuverType()

	object RoundaboutLeft : MenueuverType()
	object RoundaboutRight : MenueuverType()

}
