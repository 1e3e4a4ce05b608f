/*
 * Keeps references to a news video section's views, found once by id under the inflated root: a
 * player view, a cover, loading and error views with retry, and a section title with its list.
 */
package c.f.a.e;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.seltelor.thaitv3android.R;

/** Binding of news_video_section. */
public class NewsVideoSectionBinding extends ViewDataBinding {
    public final PlayerView O;
    public final View v;
    public final View y;
    public final View E;
    public final View F;
    public final TextView D;
    public final RecyclerView C;

    public NewsVideoSectionBinding(View root) {
        super(root);
        // Ids here use video_ and section_ names, unlike the news_ screens; a root without them
        // leaves these fields null.
        O = root.findViewById(R.id.video_player);
        v = root.findViewById(R.id.video_cover);
        y = root.findViewById(R.id.video_loading);
        E = root.findViewById(R.id.video_error);
        F = root.findViewById(R.id.video_retry);
        D = root.findViewById(R.id.section_title);
        C = root.findViewById(R.id.section_list);
    }
}
