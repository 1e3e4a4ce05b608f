/*
 * Displays DropDown entries in a spinner by their name field, both on the closed control and in
 * the open list. Each override lets ArrayAdapter create or reuse the row, then overwrites the text
 * ArrayAdapter set with the entry's name.
 */
package c.b.a.a

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.seltelor.thaitv3android.model.favoriteartist.DropDown

/** A spinner of DropDown entries, showing their names. */
class DropDownAdapter(context: Context, layout: Int, items: ArrayList<DropDown>) :
    ArrayAdapter<DropDown>(context, layout, items) {

    /**
     * The cast requires the layout passed to the constructor to have a TextView as its root.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup) =
        (super.getView(position, convertView, parent) as TextView).apply { text = getItem(position)!!.name }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup) =
        (super.getDropDownView(position, convertView, parent) as TextView).apply { text = getItem(position)!!.name }
}
