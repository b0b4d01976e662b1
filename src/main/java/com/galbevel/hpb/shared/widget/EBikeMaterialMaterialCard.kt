/*
 * Fills a card View that holds an ImageView iv_icon and a TextView tv_text. The nested
 * ContentBuilder looks up both children once, when it is built, and collects an icon resource and
 * a string through chained setters. apply() then writes only the values that were set and returns
 * the same card. The outer class holds no state of its own.
 */
package com.galbevel.hpb.shared.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galbevel.hpb.shared.R

class EBikeMaterialMaterialCard: EbikeMaterialCardFactory {

    class ContentBuilder(private val card: View): EbikeMaterialCardFactory.CardContentBuilder() {
        /**
         * Both lookups run in the constructor, so the card passed in must already contain these
         * ids.
         */
        private val iconView = card.findViewById<ImageView>(R.id.iv_icon)
        private val textView = card.findViewById<TextView>(R.id.tv_text)

        @get:DrawableRes
        var icon: Int? = null
        private var textContent: String? = null

        /**
         * Set tag for get extra data at Click Listener
         */
        fun tag(tag: Any): ContentBuilder {
            // The tag is written to the card at once rather than in apply().
            card.tag = tag
            return this
        }

        /**
         * Set icon with a drawable resource ID
         */
        fun icon(@DrawableRes iconToApply: Int?): ContentBuilder {
            // A null argument keeps any icon set earlier; it does not clear it.
            if (iconToApply != null) {
                icon = iconToApply
            }
            return this
        }

        /**
         * Set text content with a string resource ID
         */
        fun textContent(@StringRes textContentToApply: Int?): ContentBuilder {
            if (textContentToApply != null) {
                // The string is resolved now against the card's context, so apply() only copies
                // the result.
                textContent = card.context.getString(textContentToApply)
            }
            return this
        }

        override fun apply(): View {
            icon?.let {
                iconView.setImageResource(it)
            }

            textContent?.let {
                textView.text = it
            }

            return card
        }
    }

}
