/*
 * Builds the content of an app services card. The builder stores an icon resource and a text
 * resolved at once from a string id, and apply writes them into the card's views and returns that
 * card.
 */
package com.galbevel.hpb.shared.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galbevel.hpb.shared.R

class EBikeMaterialAppServicesMaterialCard : EbikeMaterialCardFactory {
    class ContentBuilder(
        private val card: View
    ) : EbikeMaterialCardFactory.CardContentBuilder() {
        private val iconView = card.findViewById<ImageView>(R.id.iv_icon)
        private val textView = card.findViewById<TextView>(R.id.tv_text)

        var icon: Int? = null
        private var textContent: String? = null

        /**
         * Resolves to the scope function, not the apply override, and returns this. A null id
         * leaves the previous icon untouched.
         */
        fun icon(iconToApply: Int?) = apply {
            iconToApply?.let { icon = it }
        }

        fun textContent(textContentToApply: Int?) = apply {
            textContentToApply?.let {
                textContent = card.context.getString(it)
            }
        }

        /**
         * Skips any value still null, leaving that view as inflated.
         */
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
