/*
 * Binds each artist in items to a ranking row. Holder looks up the row's views once when the row
 * is created, and onBindViewHolder fills them on every bind. The three click callbacks are public
 * fields that the owner sets, and they are called without a null check. items is public and
 * mutable, so whoever edits it must call the matching notify method.
 */
package c.b.a.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.model.favoriteartist.FavoriteArtistModel;

import java.util.ArrayList;

import c.b.a.k.ArtistNameFormatter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The star ranking list: rank, image, name, hearts, supporter and crown stars of each artist. */
public class ArtistRankAdapter extends RecyclerView.Adapter<ArtistRankAdapter.Holder> {
    private final String mediaEndpoint;
    /**
     * Starts empty, so a new adapter shows no rows until the owner fills this list and notifies.
     */
    public ArrayList<FavoriteArtistModel> items = new ArrayList<>();
    /** Row click and image click (both open the profile), heart click. */
    public Function1<FavoriteArtistModel, Unit> onItemClick;
    public Function1<FavoriteArtistModel, Unit> onImageClick;
    /**
     * All three must be set before any row can be tapped. The listeners below call invoke on them
     * directly, so an unset one throws NullPointerException at click time.
     */
    public Function1<FavoriteArtistModel, Unit> onHeartClick;

    public ArtistRankAdapter(String mediaEndpoint) {
        this.mediaEndpoint = mediaEndpoint;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fandom_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FavoriteArtistModel item = items.get(position);
        // All-star artists show their global rank; all others show their rank within their gender.
        holder.rank.setText(String.valueOf(item.isAllStar() ? item.getGlobal_rank() : item.getGender_rank()));
        c.e.a.ImageLoader.load(holder.image, mediaEndpoint + item.getImage_height(), holder.itemView.getContext());
        holder.name.setText(new ArtistNameFormatter().format(item.getNick_name(), item.getFull_name(), item.getFull_surname(), false, false));
        holder.score.setText(holder.itemView.getContext().getString(R.string.fandom_score_main, item.getScore()));
        holder.supporter.setText(item.getSupporter());
        // Only a positive star count is shown. For example, 3 gives "3", while 0 or any negative
        // value leaves the text blank.
        holder.star.setText(item.getStar() > 0 ? String.valueOf(item.getStar()) : "");
        // Comparing from the literal side means a null type hides the heart instead of throwing.
        holder.heart.setVisibility("current".equals(item.getType()) ? View.VISIBLE : View.GONE);
        // Listeners are replaced on every bind, so a recycled row always reports the artist it
        // currently shows.
        holder.itemView.setOnClickListener(v -> onItemClick.invoke(item));
        holder.image.setOnClickListener(v -> onImageClick.invoke(item));
        holder.heart.setOnClickListener(v -> onHeartClick.invoke(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView rank;
        final ImageView image;
        final TextView name;
        final TextView score;
        final TextView supporter;
        final TextView star;
        final View heart;

        Holder(View view) {
            super(view);
            rank = view.findViewById(R.id.rank_number);
            image = view.findViewById(R.id.rank_image);
            name = view.findViewById(R.id.rank_name);
            score = view.findViewById(R.id.rank_score);
            supporter = view.findViewById(R.id.rank_supporter);
            star = view.findViewById(R.id.rank_star);
            heart = view.findViewById(R.id.rank_heart);
        }
    }
}
