/*
 * Shows a grid of artists, each row with an image and the nickname. The image URL is the media
 * endpoint followed by the artist's image path. A list passed to a() replaces the whole data set
 * and redraws every row. Before that call the adapter reports no rows. A tap hands the artist to
 * the hosting context.
 */
package c.b.a.a

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seltelor.thaitv3android.R
import com.seltelor.thaitv3android.model.favoriteartist.FavoriteArtistModel

/** The artist directory grid: image and nickname; a click opens the artist. */
class ArtistListAdapter(private val context: Context, private val mediaEndpoint: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnArtistClickListener {
        fun onArtistClicked(item: FavoriteArtistModel)
    }

    /**
     * Null until a() runs. getItemCount then reports 0, so the non-null assertion in
     * onBindViewHolder is never reached while this is null.
     */
    var c_4: ArrayList<FavoriteArtistModel>? = null

    fun a(list: ArrayList<FavoriteArtistModel>) {
        c_4 = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_fandom_artist, parent, false)
    ) {}

    override fun getItemCount() = c_4?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = c_4!![position]
        c.e.a.ImageLoader.load(holder.itemView.findViewById<ImageView>(R.id.artist_image)!!, mediaEndpoint + item.image_medium, context)
        holder.itemView.findViewById<TextView>(R.id.artist_name)!!.text = item.nick_name
        // The cast happens on each tap, so a context that does not implement the listener fails
        // with ClassCastException only when a row is tapped.
        holder.itemView.setOnClickListener { (context as OnArtistClickListener).onArtistClicked(item) }
    }
}
