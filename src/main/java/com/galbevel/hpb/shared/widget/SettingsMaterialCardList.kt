/*
 * Fills this LinearLayout with settings cards chosen by the integer type attribute from the
 * card_elements styleable. During construction the type goes to generateCards, which takes one
 * icon and string resource pair per card from cardContent. For each pair it inflates a layout for
 * the type through SettingsCardFactory, fills it with the matching ContentBuilder and adds it.
 * cardContent and createCard accept the same type codes, 0, 2, 4, 8 and 64. The list is built once
 * in init, and nothing here rebuilds it.
 */
package com.galbevel.hpb.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.galbevel.hpb.shared.R
import com.galbevel.hpb.shared.inflate
import timber.log.Timber

class SettingsMaterialCardList @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.card_elements,
            0, 0
        )

        // An unknown type throws from cardContent before any card is added, so the list stays
        // empty and the error goes to Timber.e. The finally block recycles the TypedArray on every
        // path.
        try {
            // A layout that omits the attribute gets type 0, which is the list of six account
            // cards.
            val cardType = attributes.getInt(R.styleable.card_elements_type, 0)
            generateCards(cardType)
        } catch (e: RuntimeException) {
            Timber.e(e)
        } finally {
            attributes.recycle()
        }
    }

    private fun generateCards(renderType: Int) {
        // Each pair holds a drawable resource first and a string resource second, and cards are
        // added in list order, so the order in cardContent is the order on screen.
        cardContent(renderType).forEach {
            val view = SettingsCardFactory.createCard(renderType, this)

            // Types 0 and 64 share one builder and one layout and differ only in content, and no
            // other type reaches this point because cardContent has already thrown for it.
            when (renderType) {
                0, 64 -> EBikeMaterialMaterialCard.ContentBuilder(
                    view
                )
                    .icon(it.first)
                    .textContent(it.second)
                    .apply()
                4 -> EBikeMaterialAppPermissionMaterialCard.ContentBuilder(
                    view
                )
                    .icon(it.first)
                    .textContent(it.second)
                    .apply()
                8 -> EBikeMaterialAppServicesMaterialCard.ContentBuilder(
                    view
                )
                    .icon(it.first)
                    .textContent(it.second)
                    .apply()
                // Language cards take text only, which is why their pairs carry 0 in place of an
                // icon.
                2 -> EBikeMaterialMaterialPlainTextCard.ContentBuilder(
                    view
                )
                    .textContent(it.second)
                    .apply()
            }

            addView(view)
        }
    }

    private fun cardContent(cardType: Int): List<Pair<Int, Int>> = when (cardType) {
        0 -> listOf(
            R.drawable.ic_profile to R.string.setting_card_personal_data,
            R.drawable.ic_lock to R.string.setting_card_change_password,
            R.drawable.ic_service to R.string.setting_card_app_service,
            R.drawable.ic_permission to R.string.setting_card_app_permission,
            R.drawable.ic_language_white to R.string.setting_card_language,
            R.drawable.ic_profile to R.string.setting_card_log_out
        )
        64 -> listOf(
            R.drawable.ic_tuning to R.string.ebike_setup_card_motor_tuning,
            R.drawable.ic_display_setting to R.string.ebike_setup_card_display_setting,
            R.drawable.ic_navigation to R.string.ebike_setup_card_system_check,
            R.drawable.ic_bell to R.string.ebike_setup_card_bike_update,
            R.drawable.ic_warning to R.string.ebike_setup_card_bike_detail
        )
        4 -> listOf(
            R.drawable.ic_bluetooth to R.string.global_bluetooth,
            R.drawable.ic_location to R.string.global_location,
            R.drawable.ic_camera to R.string.global_camera
        )
        8 -> listOf(
            R.drawable.ic_strava to R.string.settings_services_strava
        )
        2 -> listOf(
            0 to R.string.setting_language_en,
            0 to R.string.setting_language_zh,
            0 to R.string.setting_language_de,
            0 to R.string.setting_language_fr,
            0 to R.string.setting_language_es,
            0 to R.string.setting_language_it,
            0 to R.string.setting_language_nl,
            0 to R.string.setting_language_ja,
            0 to R.string.setting_language_ko
        )
        else -> throw IllegalArgumentException("No such card type.")
    }

    /**
     * Maps a card type to the layout inflated with this list as root; it accepts the same types as
     * cardContent, and any other type throws IllegalArgumentException.
     */
    class SettingsCardFactory {
        companion object {
            fun createCard(type: Int, root: ViewGroup): View {
                return when (type) {
                    0, 64 -> root.inflate(R.layout.settings_card)
                    4 -> root.inflate(R.layout.settings_permission_card)
                    8 -> root.inflate(R.layout.settings_card_services)
                    2 -> root.inflate(R.layout.settings_language_card)
                    else -> throw IllegalArgumentException("No such type of card.")
                }
            }
        }
    }
}
