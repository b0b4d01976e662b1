/*
 * Holds a builder that puts an icon and a text, both given as resource ids, onto a card view.
 * Callers chain icon and textContent, then call apply, which pushes the stored values into the
 * card's views and returns the same card.
 */
package com.galbevel.hpb.shared.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galbevel.hpb.shared.R

class EBikeMaterialAppPermissionMaterialCard : EbikeMaterialCardFactory {
    class ContentBuilder(
            private val card: View
    ) : EbikeMaterialCardFactory.CardContentBuilder() {
        private val iconView = card.findViewById<ImageView>(R.id.iv_icon)
        private val textView = card.findViewById<TextView>(R.id.tv_text)

        var icon: Int? = null
        private var textContent: String? = null

        /**
         * This is the stdlib apply scope function, not the override below, so it returns the
         * builder for chaining. A null argument keeps the icon set earlier.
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
         * Only values that were set are written, so views keep their layout content otherwise.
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
