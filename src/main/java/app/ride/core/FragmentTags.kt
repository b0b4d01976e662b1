package app.ride.core

/** Tags under which the main screen's tab fragments are added, by tab index (4 is settings). */
object FragmentTags {
    fun tagOf(index: Int): String = "bottomNavigation#$index"
}
