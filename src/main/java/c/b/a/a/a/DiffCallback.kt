package c.b.a.a.a

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.Gson
import com.seltelor.thaitv3android.model.fandomhome.CampaignModel

/** Campaigns are the same item by id and the same content when all their fields agree. */
class DiffCallback(
    private val oldList: MutableList<CampaignModel.CampaignItem>,
    private val newList: MutableList<CampaignModel.CampaignItem>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = oldList[oldPosition].id == newList[newPosition].id

    /**
     * Compares the Gson JSON of both items, so a change in any serialized field, countdown
     * included, counts as changed content. Each call builds two new Gson instances.
     */
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
        Gson().toJson(oldList[oldPosition]) == Gson().toJson(newList[newPosition])
}
