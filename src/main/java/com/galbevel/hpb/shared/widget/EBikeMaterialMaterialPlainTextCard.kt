/*
 * Fills the tv_text TextView of a card View through a chained builder. apply() writes the text
 * only if one was set and returns the same card.
 */
package com.galbevel.hpb.shared.widget

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.galbevel.hpb.shared.R

class EBikeMaterialMaterialPlainTextCard: EbikeMaterialCardFactory {

    class ContentBuilder(private val card: View): EbikeMaterialCardFactory.CardContentBuilder() {
        private val textView = card.findViewById<TextView>(R.id.tv_text)

        private var textContent: String? = null

        /**
         * Set tag for get extra data at Click Listener
         */
        fun tag(tag: Any): ContentBuilder {
            card.tag = tag
            return this
        }

        /**
         * Set text content with a string resource ID
         */
        fun textContent(@StringRes textContentToApply: Int?): ContentBuilder {
            // A null argument keeps earlier text. If no text is ever set, apply() leaves tv_text
            // unchanged and still returns the card.
            if (textContentToApply != null) {
                textContent = card.context.getString(textContentToApply)
            }
            return this
        }

        override fun apply(): View {
            textContent?.let {
                textView.text = it
            }
            return card
        }
    }

}
