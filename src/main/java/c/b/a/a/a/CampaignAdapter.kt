/*
 * Drives a list of fan-mission cards, with each campaign's countdown stored in four string fields.
 * onBindViewHolder fills a card and wires three optional callbacks, each of which receives the
 * card's 1-based slot. refreshTimers rewrites the countdown strings in place and rebinds every
 * card. updateItem swaps in a new copy of one campaign but keeps the countdown already shown.
 */
package c.b.a.a.a

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seltelor.thaitv3android.R
import com.seltelor.thaitv3android.model.fandomhome.CampaignModel

/** Fan missions: title, countdown, top supporters, and the heart / info / supporters actions. */
class CampaignAdapter(isHome: Boolean, columns: Int) : RecyclerView.Adapter<CampaignAdapter.Holder>() {

    val items: MutableList<CampaignModel.CampaignItem> = ArrayList()
    /**
     * Each callback is optional; a null one makes its click do nothing.
     */
    var onSupporterClick: ((Int, String, String, String, Int) -> Unit)? = null
    var onGiveHeartClick: ((Int, Int) -> Unit)? = null
    var onInfoClick: ((Int, String, String, Int) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.campaign_title)!!
        val countdown: TextView = view.findViewById<TextView>(R.id.campaign_countdown)!!
        val supporters: TextView = view.findViewById<TextView>(R.id.campaign_supporters)!!
        val heart: View = view.findViewById<View>(R.id.campaign_heart)!!
        val info: View = view.findViewById<View>(R.id.campaign_info)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_campaign, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Callbacks receive a 1-based slot, so the first card reports 1.
        val slot = position + 1
        holder.title.text = item.contentTitle
        holder.countdown.text = holder.itemView.context.getString(
            R.string.fandom_countdown, item.dayRemaining, item.hrsRemaining, item.minsRemaining, item.secsRemaining
        )
        // One supporter per line, as the name followed by the heart count. A null supporters list
        // gives empty text.
        holder.supporters.text = item.supporters.orEmpty().joinToString("\n") { "${it.name} ${it.heart}" }
        holder.heart.visibility = if (item.status == "active") View.VISIBLE else View.GONE
        holder.heart.setOnClickListener { onGiveHeartClick?.invoke(item.id, slot) }
        holder.info.setOnClickListener { onInfoClick?.invoke(item.id, item.type, item.contentTitle, slot) }
        holder.supporters.setOnClickListener {
            // A campaign without a code is reported with an empty string instead of null.
            onSupporterClick?.invoke(item.id, item.contentTitle, item.type, item.code.orEmpty(), slot)
        }
    }

    /** Replaces the campaign with the same id; its card keeps its countdown. */
    fun updateItem(item: CampaignModel.CampaignItem) {
        // A campaign whose id is not in the list is ignored.
        val index = items.indexOfFirst { it.id == item.id }
        if (index >= 0) {
            // The new item takes over the local countdown, so a new copy does not reset the timer
            // the user sees.
            item.dayRemaining = items[index].dayRemaining
            item.hrsRemaining = items[index].hrsRemaining
            item.minsRemaining = items[index].minsRemaining
            item.secsRemaining = items[index].secsRemaining
            items[index] = item
            notifyItemChanged(index)
        }
    }

    /** One second less on the countdown of every active campaign. */
    fun refreshTimers() {
        for (item in items) {
            if (item.status != "active") continue
            // Days, hours, minutes and seconds are folded into total seconds, and each string must
            // parse as a number or toLong throws. Example: "01", "00", "00", "00" gives 86400.
            // That becomes 86399, which is written back as "00", "23", "59", "59".
            var seconds = ((item.dayRemaining.toLong() * 24 + item.hrsRemaining.toLong()) * 60 +
                    item.minsRemaining.toLong()) * 60 + item.secsRemaining.toLong()
            // The count stops at 0, so an ended campaign keeps showing all zeros.
            if (seconds > 0) seconds--
            item.dayRemaining = "%02d".format(seconds / 86400)
            item.hrsRemaining = "%02d".format(seconds / 3600 % 24)
            item.minsRemaining = "%02d".format(seconds / 60 % 60)
            item.secsRemaining = "%02d".format(seconds % 60)
        }
        // Every card is rebound, including inactive ones whose countdown did not change.
        notifyItemRangeChanged(0, items.size)
    }
}
