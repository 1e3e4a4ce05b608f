package c.b.a.a.a

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.seltelor.thaitv3android.R
import com.seltelor.thaitv3android.model.fandomhome.CampaignListModel
import com.seltelor.thaitv3android.model.fandomhome.CampaignModel
import com.seltelor.thaitv3android.model.fandomhome.FandomHomeModel
import com.seltelor.thaitv3android.model.fandomhome.FollowedArtistModel
import com.seltelor.thaitv3android.model.fandomhome.NewFeedModel
import com.seltelor.thaitv3android.model.fandomhome.VoteCampaignListModel
import com.seltelor.thaitv3android.model.favoriteartist.FavoriteArtistModel
import com.seltelor.thaitv3android.view.AdBannerView

/**
 * The fandom home page's sections, one item each: 0 hero banners, 1 leaderboard ad, 2 star of the
 * month, 3 fan missions, 4 upcoming events, 5 votes, 6 followed and recommended artists, 7 news
 * feed, 8 recommended videos. A section without data ("") is not shown.
 */
class FandomHomeAdapter(private val context: Context, private val activity: Activity, mediaEndPoint: String) :
    RecyclerView.Adapter<FandomHomeAdapter.Section>() {

    /**
     * Indexed by section position, so each entry must sit at its section's index. f() reads index
     * 2, and binding treats index 5 specially.
     */
    val d: MutableList<Any?> = ArrayList()
    /** The votes section is hidden. */
    var O = false
    /**
     * Replaced each time the missions section (I) or the artists section (K) is bound; null until
     * then.
     */
    var I: CampaignSectionAdapter? = null
    var K: ArtistGridAdapter? = null
    /**
     * C is the banner pager the auto scroll moves, and D is the page callback registered on it.
     */
    var C: ViewPager2? = null
    var D: ViewPager2.OnPageChangeCallback? = null

    var e: (FandomHomeModel.Banner, Int) -> Unit = { _, _ -> }
    var f_2: () -> Unit = {}
    var h_4: (FavoriteArtistModel, String, String) -> Unit = { _, _, _ -> }
    var g: (Int) -> Unit = {}
    var i: (String) -> Unit = {}
    var j: () -> Unit = {}
    var n_3: (Int, String, String, String, Int) -> Unit = { _, _, _, _, _ -> }
    var o: (Int, Int) -> Unit = { _, _ -> }
    var p: (Int, String, String, Int) -> Unit = { _, _, _, _ -> }
    var k: () -> Unit = {}
    var q: (FandomHomeModel.Event, Int) -> Unit = { _, _ -> }
    var l: (NewFeedModel.Item, Int) -> Unit = { _, _ -> }
    var m: (FandomHomeModel.Video, Int) -> Unit = { _, _ -> }
    var u: () -> Unit = {}
    var r: (FollowedArtistModel.Item) -> Unit = {}
    var s: (FollowedArtistModel.Item, Boolean) -> Unit = { _, _ -> }
    var t: (FollowedArtistModel.Item) -> Unit = {}
    var w: () -> Unit = {}
    var v: (Int) -> Unit = {}

    /** Star of the month lists: 0 all, 1 actors, 2 actresses. */
    private val stars = arrayOfNulls<List<FavoriteArtistModel>>(3)
    /**
     * Index into stars for the selected tab; only the tab listener changes it.
     */
    private var starTab = 0
    private val handler = Handler(Looper.getMainLooper())
    private val autoScroll = object : Runnable {
        override fun run() {
            // Wraps to the first page after the last one: with 3 banners, page 2 moves to (2 + 1)
            // % 3 = 0. Nothing moves while the pager is unset or has no pages.
            C?.let { pager -> pager.adapter?.let { if (it.itemCount > 0) pager.currentItem = (pager.currentItem + 1) % it.itemCount } }
            // The runnable reposts itself, so it keeps running until b() removes it.
            handler.postDelayed(this, 5000)
        }
    }

    /**
     * Inserts a section entry and shifts every later entry up by one index.
     */
    fun a(item: Any, position: Int) {
        d.add(position, item)
        notifyItemInserted(position)
    }

    fun d(data: Any, position: Int) {
        // Replaces the entry in place, so the index must already exist.
        d[position] = data
        notifyItemChanged(position)
    }

    fun f(tab: Int, list: List<FavoriteArtistModel>) {
        stars[tab] = list
        // The first list stored replaces the "" placeholder with the stars array itself, which
        // makes the section visible. Later lists only update the array, and stars() reads it for
        // the selected tab. d must hold at least three entries.
        if (d[2] == "") d[2] = stars
        notifyItemChanged(2)
    }

    /** Resumes the banner auto scroll. */
    fun c() {
        // Removing first keeps a second resume from starting another chain of scrolls.
        handler.removeCallbacks(autoScroll)
        handler.postDelayed(autoScroll, 5000)
    }

    /** Pauses the banner auto scroll. */
    fun b() {
        handler.removeCallbacks(autoScroll)
    }

    override fun getItemCount() = d.size

    /**
     * A distinct view type per position gives RecyclerView separate pools, so a holder built for
     * one section is only ever rebound to that same section.
     */
    override fun getItemViewType(position: Int) = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Section(LayoutInflater.from(context).inflate(R.layout.item_fandom_section, parent, false))

    override fun onBindViewHolder(holder: Section, position: Int) {
        val data = d[position]
        // Only the empty-string placeholder hides a section; at position 5, O also hides it.
        val shown = data != "" && !(position == 5 && O)
        holder.itemView.visibility = if (shown) View.VISIBLE else View.GONE
        // Height 0 together with GONE makes a hidden row take no space. A shown row gets
        // wrap_content back, because the same holder may have been hidden earlier.
        holder.itemView.layoutParams.height = if (shown) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        if (!shown) return
        when (position) {
            0 -> holder.banners((data as FandomHomeModel).getResult()?.getBanner().orEmpty())
            1 -> holder.ad(@Suppress("UNCHECKED_CAST") (data as List<String>))
            2 -> holder.stars()
            3 -> holder.missions((data as CampaignListModel).getData()?.getItems().orEmpty())
            // Taps on the header link call k, and taps on an event call q with its 1-based
            // position.
            4 -> holder.list(R.string.fandom_events, k, (data as FandomHomeModel).getResult()?.getEvent().orEmpty(),
                { it.getTitle() }, q)
            5 -> holder.list(R.string.fandom_votes, w, (data as VoteCampaignListModel).getData()?.getItems().orEmpty(),
                { it.getTitle() }, { vote, _ -> v(vote.getId()) })
            6 -> holder.artists(@Suppress("UNCHECKED_CAST") (data as List<FollowedArtistModel.Item>))
            // The news feed and video sections have no header link.
            7 -> holder.list(R.string.fandom_news_feed, null, (data as NewFeedModel).getItems().orEmpty(),
                { it.getProgram_title() }, l)
            8 -> holder.list(R.string.fandom_videos, null, (data as FandomHomeModel).getResult()?.getRecommended_video().orEmpty(),
                { "${it.getProgram_title()} · ${it.getTitle()}" }, m)
        }
    }

    /**
     * Holds every widget a section might use, found once per holder; each binder sets up only the
     * widgets it needs.
     */
    inner class Section(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById<TextView>(R.id.section_title)!!
        private val more: TextView = view.findViewById<TextView>(R.id.section_more)!!
        private val tabs: TabLayout = view.findViewById<TabLayout>(R.id.section_tabs)!!
        private val pager: ViewPager2 = view.findViewById<ViewPager2>(R.id.section_pager)!!
        private val adFrame: FrameLayout = view.findViewById<FrameLayout>(R.id.section_ad)!!
        private val rows: RecyclerView = view.findViewById<RecyclerView>(R.id.section_list)!!
        private val action: Button = view.findViewById<Button>(R.id.section_action)!!

        init {
            rows.layoutManager = LinearLayoutManager(context)
        }

        /**
         * Without an onMore action the link is hidden, although its label and listener are still
         * set.
         */
        private fun header(titleRes: Int, onMore: (() -> Unit)?, moreRes: Int = R.string.fandom_view_all) {
            title.setText(titleRes)
            more.visibility = if (onMore == null) View.GONE else View.VISIBLE
            more.setText(moreRes)
            more.setOnClickListener { onMore?.invoke() }
        }

        /**
         * A new adapter is set on every bind, and clicks report the row's 1-based position.
         */
        fun <T> list(titleRes: Int, onMore: (() -> Unit)?, items: List<T>, text: (T) -> String, click: (T, Int) -> Unit) {
            header(titleRes, onMore)
            rows.adapter = object : Rows<T>(items) {
                override fun bind(row: Row, item: T, position: Int) {
                    row.text.text = text(item)
                    row.text.setOnClickListener { click(item, position + 1) }
                }
            }
        }

        fun banners(banners: List<FandomHomeModel.Banner>) {
            header(R.string.fandom_highlights, null)
            pager.visibility = View.VISIBLE
            // The page callback is registered once per pager, and rebinding the same pager skips
            // this step, so callbacks do not pile up.
            if (C !== pager) {
                C = pager
                D = object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        more.visibility = View.VISIBLE
                        // Shows the page as 1-based over the count; for example, the first of 4
                        // banners reads "1/4".
                        more.text = "${position + 1}/${pager.adapter?.itemCount}"
                    }
                }
                pager.registerOnPageChangeCallback(D!!)
            }
            pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = banners.size
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    TextView(context).apply { layoutParams = ViewGroup.LayoutParams(-1, -1); textSize = 20f }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    (holder.itemView as TextView).text = banners[position].getTitle()
                    // Banner taps call e with the banner's 1-based position.
                    holder.itemView.setOnClickListener { e(banners[position], position + 1) }
                }
            }
        }

        fun ad(units: List<String>) {
            title.visibility = View.GONE
            more.visibility = View.GONE
            // The banner is created only once per holder, and only when the first unit id is
            // non-empty. units needs at least two entries, because the second is read as well.
            if (adFrame.childCount == 0 && units[0].isNotEmpty()) {
                val banner = AdBannerView(context)
                banner.adUnitId = units[0]
                banner.huaweiAdId = units[1]
                adFrame.addView(banner)
                banner.a(activity)
            }
        }

        fun stars() {
            header(R.string.fandom_star_of_month, f_2, R.string.fandom_view_all_ranking)
            // Tabs and their listener are added only on the first bind, so rebinds do not
            // duplicate them.
            if (tabs.tabCount == 0) {
                listOf(R.string.fandom_tab_all, R.string.fandom_tab_actors, R.string.fandom_tab_actresses)
                    .forEach { tabs.addTab(tabs.newTab().setText(it)) }
                tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        starTab = tab.position
                        // Rebinding section 2 rebuilds the rows from the newly selected tab's
                        // list.
                        notifyItemChanged(2)
                    }
                    override fun onTabUnselected(tab: TabLayout.Tab) {}
                    override fun onTabReselected(tab: TabLayout.Tab) {}
                })
            }
            tabs.visibility = View.VISIBLE
            action.visibility = View.VISIBLE
            action.setText(R.string.fandom_vote_now)
            // The actresses tab passes "F"; the all tab and the actors tab both pass "M".
            action.setOnClickListener { i(if (starTab == 2) "F" else "M") }
            // The selected tab's label is passed to h_4 with every heart tap from this list.
            val typeDetail = tabs.getTabAt(starTab)!!.text.toString()
            rows.adapter = object : Rows<FavoriteArtistModel>(stars[starTab].orEmpty()) {
                override fun bind(row: Row, item: FavoriteArtistModel, position: Int) {
                    // The rank shown is the 1-based row position. A non-null supporter is appended
                    // after " · ", and a null supporter adds nothing.
                    row.text.text = context.getString(R.string.fandom_rank_row, position + 1, item.getNick_name(), item.getScore()) +
                        (item.getSupporter()?.let { " · $it" } ?: "")
                    row.text.isSelected = item.isCheck()
                    // Heart taps pass the artist, the tab label and "slot N", where N is the
                    // 1-based row.
                    row.action(R.string.give_heart) { h_4(item, typeDetail, "slot ${position + 1}") }
                    row.action2(R.string.fandom_top_givers) { g(item.getDara_id()) }
                }
            }
        }

        fun missions(items: List<CampaignModel.CampaignItem>) {
            header(R.string.fandom_missions, j)
            // The items are copied into a new mutable list, so c() replaces entries in that copy
            // and not in the list held by d.
            I = CampaignSectionAdapter(items.toMutableList())
            rows.adapter = I
        }

        fun artists(items: List<FollowedArtistModel.Item>) {
            header(R.string.fandom_artists, u)
            // K is swapped for the new adapter, so a() calls reach only the most recently bound
            // list.
            K = ArtistGridAdapter(items)
            rows.adapter = K
        }
    }

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById<TextView>(R.id.row_text)!!
        private val action: Button = view.findViewById<Button>(R.id.row_action)!!
        private val action2: Button = view.findViewById<Button>(R.id.row_action2)!!

        fun action(label: Int, click: () -> Unit) = show(action, label, click)

        fun action2(label: Int, click: () -> Unit) = show(action2, label, click)

        /**
         * show only ever makes a button visible; nothing in Row hides it again.
         */
        private fun show(button: Button, label: Int, click: () -> Unit) {
            button.visibility = View.VISIBLE
            button.setText(label)
            button.setOnClickListener { click() }
        }
    }

    /**
     * Base for every inner list: subclasses supply the rows and bind each item with its 0-based
     * position.
     */
    abstract class Rows<T>(val items: List<T>) : RecyclerView.Adapter<Row>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(LayoutInflater.from(parent.context).inflate(R.layout.item_fandom_row, parent, false))

        override fun onBindViewHolder(holder: Row, position: Int) = bind(holder, items[position], position)

        abstract fun bind(row: Row, item: T, position: Int)
    }

    /** The fan missions with their countdowns and top supporters. */
    inner class CampaignSectionAdapter(private val campaigns: MutableList<CampaignModel.CampaignItem>) :
        Rows<CampaignModel.CampaignItem>(campaigns) {

        override fun bind(row: Row, item: CampaignModel.CampaignItem, position: Int) {
            // Supporter names are joined with the default ", " separator; with no supporters there
            // is no second line.
            val top = item.getSupporters().orEmpty().joinToString { it.getName() }
            row.text.text = context.getString(R.string.fandom_mission_row, item.getContentTitle(), item.getHeart(),
                item.getDayRemaining(), item.getHrsRemaining(), item.getMinsRemaining(), item.getSecsRemaining()) +
                (if (top.isEmpty()) "" else "\n$top")
            row.text.setOnClickListener {
                // Taps on the text call n_3 with the id, title, type, code and 1-based slot.
                n_3(item.getId(), item.getContentTitle(), item.getType(), item.getCode(), position + 1)
            }
            row.action(R.string.give_heart) { o(item.getId(), position + 1) }
            row.action2(R.string.fandom_info) { p(item.getId(), item.getType(), item.getContentTitle(), position + 1) }
        }

        /** Shows a campaign's new state (after a vote). */
        fun c(item: CampaignModel.CampaignItem) {
            // Unknown ids are ignored. A match takes over the countdown currently shown, so a vote
            // does not reset the timer.
            val index = campaigns.indexOfFirst { it.getId() == item.getId() }
            if (index >= 0) {
                item.setDayRemaining(campaigns[index].getDayRemaining())
                item.setHrsRemaining(campaigns[index].getHrsRemaining())
                item.setMinsRemaining(campaigns[index].getMinsRemaining())
                item.setSecsRemaining(campaigns[index].getSecsRemaining())
                campaigns[index] = item
                notifyItemChanged(index)
            }
        }

        /** Counts every running countdown down by a second. */
        fun b() {
            campaigns.forEach {
                // Total seconds minus one; the strings must parse as numbers. Example: "00", "00",
                // "01", "00" is 60 seconds, so left is 59 and the strings become "00", "00", "00",
                // "59".
                val left = ((it.getDayRemaining().toLong() * 24 + it.getHrsRemaining().toLong()) * 60 +
                    it.getMinsRemaining().toLong()) * 60 + it.getSecsRemaining().toLong() - 1
                // A countdown already at zero gives -1 and stays at zeros. Every campaign is
                // counted down, whatever its status.
                if (left >= 0) {
                    it.setDayRemaining("%02d".format(left / 86400))
                    it.setHrsRemaining("%02d".format(left / 3600 % 24))
                    it.setMinsRemaining("%02d".format(left / 60 % 60))
                    it.setSecsRemaining("%02d".format(left % 60))
                }
            }
            // Every row is rebound once per call.
            notifyDataSetChanged()
        }
    }

    /** The followed artists, then recommended ones, each with follow and heart buttons. */
    inner class ArtistGridAdapter(artists: List<FollowedArtistModel.Item>) : Rows<FollowedArtistModel.Item>(artists) {
        override fun bind(row: Row, item: FollowedArtistModel.Item, position: Int) {
            row.text.text = "${item.getNick_name()} ${item.getFull_name()}"
            row.text.setOnClickListener { r(item) }
            // s receives the follow state from before the tap. a() later shows the new state.
            row.action(if (item.isFollowed()) R.string.fandom_unfollow else R.string.fandom_follow) { s(item, item.isFollowed()) }
            row.action2(R.string.give_heart) { t(item) }
        }

        /** Shows an artist as followed or not. */
        fun a(daraId: Int, followed: Boolean) {
            // Every row with a matching id is updated and rebound, not just the first one.
            items.forEachIndexed { index, item ->
                if (item.getDara_id() == daraId) {
                    item.setFollowed(followed)
                    notifyItemChanged(index)
                }
            }
        }
    }
}
