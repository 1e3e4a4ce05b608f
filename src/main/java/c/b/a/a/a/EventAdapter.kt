/*
 * Builds one list from three row kinds. Position 0 is the sort filter, positions 1 to n are the
 * events, and the last position is the page bar, so even with no events there are two rows. The
 * setters only store state and do not notify, so the owner must refresh the adapter after calling
 * them. Sort choices go to the context as a FilterListener, while page taps and event taps go to
 * the two nullable callbacks.
 */
package c.b.a.a.a

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import c.b.a.a.FilterAdapter
import com.seltelor.thaitv3android.R
import com.seltelor.thaitv3android.model.fandomhome.EventListModel
import com.seltelor.thaitv3android.model.fandomhome.FandomHomeModel
import com.seltelor.thaitv3android.utils.tickseekbar.CustomPagination
import kotlin.math.ceil

/** Events: the sort filter on top, one row per event, and the page numbers below. */
class EventAdapter(private val context: Context, private val mediaEndPoint: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Events per page. The pager's page count is the total divided by this value, rounded up.
         */
        private const val PAGE_SIZE = 12
        private const val FILTER = 0
        private const val EVENT = 1
        private const val PAGER = 2
    }

    var onPageChanged: ((Int) -> Unit)? = null
    var onEventClick: ((FandomHomeModel.Event, Int) -> Unit)? = null
    private var events: List<FandomHomeModel.Event> = emptyList()
    private var totalItems = 0
    private var selectedFilterPosition = 0
    /**
     * One instance lives for the adapter's lifetime and is moved into whichever filter row gets
     * created, so its open or closed state survives rebinds. The constructor casts the context to
     * FilterAdapter.FilterListener, so a context without that interface fails as soon as the
     * adapter is created.
     */
    private val filterOptions: RecyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = FilterAdapter(
            listOf(context.getString(R.string.event_sort_newest), context.getString(R.string.event_sort_oldest)),
            context as FilterAdapter.FilterListener
        )
        visibility = View.GONE
    }

    fun setModel(model: EventListModel?) {
        // A null model and a null event list both become an empty list.
        events = model?.event_list.orEmpty()
    }

    fun setTotalItems(total: Int) {
        totalItems = total
    }

    fun setSelectedFilterPosition(position: Int) {
        selectedFilterPosition = position
    }

    /** The open sort options. */
    fun loadMoreView(): View = filterOptions

    /**
     * Only closes the sort options; the selected filter stays as it was.
     */
    fun reset() {
        filterOptions.visibility = View.GONE
    }

    override fun getItemCount() = events.size + 2

    override fun getItemViewType(position: Int) = when (position) {
        0 -> FILTER
        // With no events this is position 1, so the layout is the filter followed by the page bar.
        events.size + 1 -> PAGER
        else -> EVENT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when (viewType) {
            FILTER -> LayoutInflater.from(context).inflate(R.layout.item_event_filter, parent, false).also {
                (filterOptions.parent as ViewGroup?)?.removeView(filterOptions)
                (it as ViewGroup).addView(filterOptions)
            }
            PAGER -> CustomPagination(context, null).apply {
                setPaginationClickListener { onPageChanged?.invoke(it) }
            }
            else -> LayoutInflater.from(context).inflate(R.layout.item_event, parent, false)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (getItemViewType(position)) {
            FILTER -> view.findViewById<TextView>(R.id.event_filter)!!.apply {
                // Position 0 shows the newest label; any other value shows the oldest label.
                setText(if (selectedFilterPosition == 0) R.string.event_sort_newest else R.string.event_sort_oldest)
                setOnClickListener {
                    // While the options are open, a tap on the control reports -1 to the listener
                    // instead of closing them here; reset() is what hides them.
                    if (filterOptions.visibility == View.VISIBLE) {
                        (context as FilterAdapter.FilterListener).onFilterItemClicked(-1)
                    } else {
                        filterOptions.visibility = View.VISIBLE
                    }
                }
            }
            // Example: 25 items give ceil(25 / 12) = 3 pages, and 0 items give 0 pages.
            PAGER -> (view as CustomPagination).setHasMap(ceil(totalItems.toFloat() / PAGE_SIZE).toInt())
            else -> {
                // Row 0 is the filter, so the event index is position minus one, and the click
                // reports that 0-based index.
                val event = events[position - 1]
                view.findViewById<TextView>(R.id.event_title)!!.text = event.title
                view.findViewById<TextView>(R.id.event_date)!!.text = event.event_start_datetime
                c.e.a.ImageLoader.load(view.findViewById<ImageView>(R.id.event_image)!!, mediaEndPoint + event.image, context)
                view.setOnClickListener { onEventClick?.invoke(event, position - 1) }
            }
        }
    }
}
