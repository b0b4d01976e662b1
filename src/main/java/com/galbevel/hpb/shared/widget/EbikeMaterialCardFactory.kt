/*
 * Groups shared integer constants with the abstract CardContentBuilder, whose apply() returns the
 * filled card View for each card type.
 */
package com.galbevel.hpb.shared.widget

import android.view.View

interface EbikeMaterialCardFactory {

    companion object {
        const val SETTINGS_HOME = 0
        const val SETTINGS_LANGUAGE = 2
        const val SETTINGS_APP_PERMISSION = 4
        const val SETTINGS_APP_SERVICES = 8
        const val E_BIKE_SETUP = 64
    }

    abstract class CardContentBuilder {
        abstract fun apply(): View
    }
}
