package cardbuilder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.GiantGroup.app.TorlaNix2.R

/**
 * Inflates one setting card layout into the list (not attached; the list adds it) and fills its
 * icon and title. Each card layout holds tv_text, and iv_icon where it shows an icon.
 */
abstract class CardBuilder(context: Context, parent: ViewGroup, layout: Int) {
    protected val card: View = LayoutInflater.from(context).inflate(layout, parent, false)

    fun icon(icon: Int) = apply { card.findViewById<ImageView>(R.id.iv_icon)?.setImageResource(icon) }

    fun title(title: String) = apply { card.findViewById<TextView>(R.id.tv_text)?.text = title }

    fun build(): View = card
}

class DefaultCardBuilder(context: Context, parent: ViewGroup) : CardBuilder(context, parent, R.layout.settings_card)

class TextCardBuilder(context: Context, parent: ViewGroup) : CardBuilder(context, parent, R.layout.settings_language_card)

class IconCardBuilder(context: Context, parent: ViewGroup) : CardBuilder(context, parent, R.layout.settings_permission_card)

class ToggleCardBuilder(context: Context, parent: ViewGroup) : CardBuilder(context, parent, R.layout.settings_card_services)
