/*
 * Shows a mutable list of album items in a spinner, putting each item's name into one layout for
 * the closed selection and another for the drop-down rows. Each path reuses convertView when it
 * can and keeps the label lookup in a holder stored in the view's tag.
 */
package app.velvadex.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.velvadex.AlbumItem
import com.GiantGroup.app.TorlaNix2.R

class AlbumSpinnerAdapter(albumItems: MutableList<AlbumItem>, context: Context) : ArrayAdapter<AlbumItem>(
    context,
    android.R.layout.simple_list_item_1,
    albumItems,
){

    class ViewHolderDrop(view: View) {
        /**
         * Nullable because findViewById returns null when the inflated layout has no view with
         * this id, in which case the name is never shown.
         */
        var labelView: TextView?

        init{
            labelView = view.findViewById<TextView>(R.id.label)
        }
    }

    class ViewHolderView(view: View) {
        var labelView: TextView?

        init{
            labelView = view.findViewById<TextView>(R.id.tvLabel)
        }
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var view = convertView
        val holder: ViewHolderDrop
        if (view == null) {
            view = this.inflater.inflate(
                R.layout.item_spinner_velvadex,
                parent,
                false
            )

            holder = ViewHolderDrop(view)
            view.tag = holder
        } else {
            // Assumes recycled drop-down views were built above and tagged with a ViewHolderDrop;
            // any other tag makes this cast throw.
            holder = view.tag as ViewHolderDrop
        }
        // When getItem returns null, the label keeps the text the recycled view last showed.
        getItem(position)?.let { item ->
            holder.labelView?.text = item.name
        }
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val holder: ViewHolderView
        if (view == null) {
            view = this.inflater.inflate(
                R.layout.layout_album_spinner_velvadex,
                parent,
                false
            )

            holder = ViewHolderView(view)
            view.tag = holder
        } else {
            // Must be a ViewHolderView, because getView tags its views separately from drop-down
            // views.
            holder = view.tag as ViewHolderView
        }
        getItem(position)?.let { item ->
            holder.labelView?.text = item.name
        }
        return view
    }




}
