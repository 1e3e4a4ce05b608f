package c.b.a.a

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seltelor.thaitv3android.R

/** The sort options of a list; a click reports the option's position. */
class FilterAdapter(private val options: List<String>, private val listener: FilterListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface FilterListener {
        /** -1 for a click on the filter control itself. */
        fun onFilterItemClicked(selectedFilterPosition: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_spinner_dropdown, parent, false)
    ) {}

    override fun getItemCount() = options.size

    /**
     * The row's root view is the TextView itself. A click reports the bound position, which is
     * never -1, since -1 is reserved for the filter control.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = options[position]
        holder.itemView.setOnClickListener { listener.onFilterItemClicked(position) }
    }
}
