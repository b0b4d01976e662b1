/*
 * Fills a LinearLayout with settings cards chosen by the card_elements_type XML attribute. The
 * constructor reads that attribute and passes it to populateCards. populateCards asks getCardItems
 * for pairs of drawable and string ids, picks a card builder for the same type, and adds each
 * built view in list order. Both methods must accept the same type values. For an unknown value
 * getCardItems throws IllegalArgumentException, which the constructor catches as a
 * RuntimeException and logs, leaving the list without cards.
 */
package com.galbevel.hpb.shared.widget.cardfactory

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import cardbuilder.DefaultCardBuilder
import cardbuilder.IconCardBuilder
import cardbuilder.TextCardBuilder
import cardbuilder.ToggleCardBuilder
import logging.Logger
import app.navigation.DrawableIds
import app.navigation.StringIds
import com.GiantGroup.app.TorlaNix2.R

class
SettingsMaterialCardList @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        // The typed array is recycled in finally whether or not populating succeeded. A missing
        // attribute reads as 0, which selects the type 0 list.
        val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.card_elements, 0, 0)
        try {
            val type = arr.getInt(R.styleable.card_elements_type, 0)
            populateCards(type)
        } catch (ex: RuntimeException) {
            Logger.logException(ex)
        } finally {
            arr.recycle()
        }
    }

    // type is the card_elements_type attribute value
    fun getCardItems(type: Int): List<Pair<Int, Int>> {
        return when (type) {
            0 -> listOf(
                DrawableIds.ic_profile to StringIds.setting_card_personal_data,
                DrawableIds.ic_lock to StringIds.setting_card_change_password,
                DrawableIds.ic_service to StringIds.setting_card_app_service,
                DrawableIds.ic_permission to StringIds.setting_card_app_permission,
                DrawableIds.ic_language_white to StringIds.setting_card_language,
                DrawableIds.ic_profile to StringIds.setting_card_log_out
            )

            2 -> listOf(
                0 to StringIds.setting_language_en,
                0 to StringIds.setting_language_zh,
                0 to StringIds.setting_language_de,
                0 to StringIds.setting_language_fr,
                0 to StringIds.setting_language_es,
                0 to StringIds.setting_language_it,
                0 to StringIds.setting_language_nl,
                0 to StringIds.setting_language_ja,
                0 to StringIds.setting_language_ko,
                0 to StringIds.setting_language_pl
            )

            4 -> listOf(
                DrawableIds.ic_bluetooth to StringIds.global_bluetooth,
                DrawableIds.ic_location to StringIds.global_location,
                DrawableIds.ic_camera to StringIds.global_camera
            )

            8 -> listOf(
                DrawableIds.ic_strava to StringIds.settings_services_strava
            )

            64 -> listOf(
                DrawableIds.ic_tuning to StringIds.ebike_setup_card_motor_tuning,
                DrawableIds.ic_display_setting to StringIds.ebike_setup_card_display_setting,
                DrawableIds.ic_navigation to StringIds.ebike_setup_card_system_check,
                DrawableIds.ic_bell to StringIds.ebike_setup_card_bike_update,
                DrawableIds.ic_warning to StringIds.ebike_setup_card_bike_detail
            )

            else -> {
                throw IllegalArgumentException("No such card type.")
            }
        }
    }

    // Appends cards without removing existing children, so a second call on the same view adds a
    // duplicate set. Types 0 and 64 get default cards with icon and title, type 2 gets text-only
    // cards, type 4 icon cards and type 8 toggle cards. Each title is resolved here from the
    // second value of its pair.
    fun populateCards(type: Int) {
        getCardItems(type).forEach {
            val builder = when (type) {
                0, 64 -> {
                    DefaultCardBuilder(context, this).icon(it.first).title(context.getString(it.second)).build()
                }

                2 -> {
                    TextCardBuilder(context, this).title(context.getString(it.second)).build()
                }

                4 -> {
                    IconCardBuilder(context, this).icon(it.first).title(context.getString(it.second)).build()
                }

                8 -> {
                    ToggleCardBuilder(context, this).icon(it.first).title(context.getString(it.second)).build()
                }

                else -> {
                    throw IllegalArgumentException("No such type of card.")
                }
            }

            addView(builder)
        }
    }
}
