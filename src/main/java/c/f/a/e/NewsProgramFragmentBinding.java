/*
 * Keeps references to a news program screen's views, found once by id under the inflated root:
 * back, banner container, title, tabbed pager, a video player with its cover image, loading and
 * page error panels with retry, a player error with its own retry, and left and right double-tap
 * areas with seek-back and seek-forward indicators and their texts.
 */
package c.f.a.e;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.view.DoubleTapView;

/** Binding of news_program_fragment. */
public class NewsProgramFragmentBinding extends ViewDataBinding {
    public final View z;
    public final ViewGroup v;
    public final View I;
    public final TextView N;
    public final ViewPager B;
    public final TabLayout L;
    public final PlayerView O;
    public final ImageView w;
    public final View x;
    public final TextView M;
    public final View J;
    public final View y;
    public final View K;
    public final DoubleTapView E;
    public final DoubleTapView D;
    public final View C;
    public final TextView G;
    public final View F;
    public final TextView H;

    /**
     * The player error and its retry (news_player_error, news_player_retry) are separate from the
     * page error and retry (news_error, news_retry), so a playback failure and a page-load failure
     * use different views.
     */
    public NewsProgramFragmentBinding(View root) {
        super(root);
        z = root.findViewById(R.id.news_back);
        v = root.findViewById(R.id.news_banner);
        I = root.findViewById(R.id.news_loading);
        N = root.findViewById(R.id.news_title);
        B = root.findViewById(R.id.news_pager);
        L = root.findViewById(R.id.news_tabs);
        O = root.findViewById(R.id.news_player);
        w = root.findViewById(R.id.news_cover);
        x = root.findViewById(R.id.news_error);
        M = root.findViewById(R.id.news_error_text);
        J = root.findViewById(R.id.news_retry);
        y = root.findViewById(R.id.news_player_error);
        K = root.findViewById(R.id.news_player_retry);
        // The two seek areas are bound as DoubleTapView rather than plain View, so their fields
        // carry that type.
        E = root.findViewById(R.id.news_seek_left);
        D = root.findViewById(R.id.news_seek_right);
        C = root.findViewById(R.id.news_seek_back);
        G = root.findViewById(R.id.news_seek_back_text);
        F = root.findViewById(R.id.news_seek_forward);
        H = root.findViewById(R.id.news_seek_forward_text);
    }
}
