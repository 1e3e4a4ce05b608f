/*
 * Adapter for the news home: a fixed list of seven sections whose view type equals their position.
 * The sections are the ad container, breaking news, the video player with its playlist, programs,
 * other programs, hit news with a period filter, and hot issues. Nothing shows until d is set. The
 * other public fields hold each section's data and are read only when that section binds, so
 * callers set them and then notify. The text sections share one SectionHolder layout, each with
 * its own row adapter. The video section's holder is kept in v, so b and c can drive the
 * NewsHomePlayer instance outside binding.
 */
package c.f.a.c;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.model.newshome.HotIssueModel;
import com.seltelor.thaitv3android.model.newshome.NewsHomeModel;
import com.seltelor.thaitv3android.model.newshome.NewsModel;
import com.seltelor.thaitv3android.model.newshome.OtherItem;
import com.seltelor.thaitv3android.model.newshome.VideoPlaylist;
import com.seltelor.thaitv3android.view.AdBannerView;

import java.util.Arrays;
import java.util.List;

import c.f.a.e.NewsVideoSectionBinding;
import c.f.a.j.NewsPlayerListeners;
import c.f.a.j.NewsHomePlayer;

/**
 * The news home: an ad container, then breaking news, the video player with its playlist,
 * programs, other programs, hit news of a period and hot issues.
 */
public class i8 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each constant is both the view type and the fixed position of its section; getItemCount
     * depends on HOT_ISSUES being the last.
     */
    private static final int ADS = 0, BREAKING = 1, VIDEO = 2, PROGRAMS = 3, PROGRAM_OTHERS = 4, HIT_NEWS = 5, HOT_ISSUES = 6;

    public LinearLayout a;
    public NewsHomeModel d;
    public List<NewsModel.Item> e;
    public VideoPlaylist f_3;
    public List<OtherItem> g;
    public List<OtherItem> h;
    public NewsModel.News i;
    public HotIssueModel j;
    /** A banner has loaded. */
    public boolean n;
    public final List<AdBannerView> o;
    public final SectionListener s;
    /**
     * Set when the video holder is created; b and c return at once while it is null.
     */
    public VideoHolder v;
    /** Start the playlist's head / show the playlist, at the next bind. */
    public boolean w, x;
    public final r8 z;
    /** The hit-news period picked: 0 daily, 1 weekly, 2 monthly. */
    public int A;
    /**
     * The dropdown of the most recently bound hit-news section; the filter's click toggles its
     * visibility.
     */
    public ViewGroup B;
    /**
     * The playlist adapter, put into the video section's list each time that holder is created.
     */
    public final j8 C;
    private final Context context;
    private final FragmentActivity activity;
    private final NewsPlayerListeners.PlayerListener playerListener;
    /**
     * Each section keeps one row adapter across binds, so a rebind only swaps that adapter's rows.
     */
    private final k8 breakingRows, hitRows;
    private final y7 programRows, otherRows;
    private final y6 hotIssueRows;

    public interface SectionListener {
        void seeMoreBreakingNews();

        void seeMoreProgramOther(String title);

        void onFilterHitNewsClick(String hitType);
    }

    public i8(Context context, FragmentActivity activity, List<AdBannerView> ads, SectionListener listener, j8.OnPlaylistClickListener playlistListener,
              k8.OnNewsClickListener newsListener, NewsPlayerListeners.PlayerListener playerListener, r8.OnFilterClickListener filterListener, y7.OnProgramClickListener programListener, y6.OnHotIssueClickListener hotIssueListener) {
        this.context = context;
        this.activity = activity;
        this.playerListener = playerListener;
        o = ads;
        s = listener;
        C = new j8(playlistListener);
        // The hit-news period names come from a string array resource.
        z = new r8(Arrays.asList(context.getResources().getStringArray(R.array.news_hit_periods)), filterListener);
        breakingRows = new k8(newsListener);
        hitRows = new k8(newsListener);
        programRows = new y7(programListener);
        otherRows = new y7(programListener);
        hotIssueRows = new y6(hotIssueListener);
    }

    @Override
    public int getItemCount() {
        // Seven sections once d is set and none before; d's contents are never read here.
        return d == null ? 0 : HOT_ISSUES + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the position, so each section gets its own holder and is never recycled
        // into another section.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == ADS) {
            // Made hidden and kept in a for callers to fill; onBindViewHolder has no case for this
            // section.
            a = new LinearLayout(context);
            a.setVisibility(View.GONE);
            return new RecyclerView.ViewHolder(a) {
            };
        }
        if (viewType == VIDEO) {
            // v is replaced whenever the video holder is made, so b and c always act on the latest
            // one.
            v = new VideoHolder(new NewsVideoSectionBinding(inflater.inflate(R.layout.news_video_section, parent, false)));
            v.a.C.setLayoutManager(new LinearLayoutManager(context));
            v.a.C.setAdapter(C);
            return v;
        }
        return new SectionHolder(inflater.inflate(R.layout.news_section, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (position) {
            // See-more handlers are built at bind time; sections given a null handler hide their
            // see-more link.
            case BREAKING:
                ((SectionHolder) holder).bind(R.string.news_breaking, breakingRows, e, more -> s.seeMoreBreakingNews());
                break;
            case VIDEO:
                bindVideo();
                break;
            case PROGRAMS:
                ((SectionHolder) holder).bind(R.string.news_programs, programRows, g, null);
                break;
            case PROGRAM_OTHERS:
                ((SectionHolder) holder).bind(R.string.news_program_others, otherRows, h,
                        more -> s.seeMoreProgramOther(context.getString(R.string.news_program_others)));
                break;
            case HIT_NEWS:
                SectionHolder section = (SectionHolder) holder;
                // A null i gives a null row list, which the row adapter counts as zero rows.
                section.bind(R.string.news_hit_news, hitRows, i == null ? null : i.getResult().getItems(), null);
                // Reassigned on every bind so that the filter's toggle acts on this holder's
                // dropdown.
                B = section.dropdown;
                section.dropdown.setAdapter(z);
                section.filter.setVisibility(View.VISIBLE);
                // When A is -1, the label index comes from z.c instead.
                section.filter.setText(z.rows.get(A == -1 ? z.c : A));
                section.filter.setOnClickListener(view -> B.setVisibility(B.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
                break;
            case HOT_ISSUES:
                ((SectionHolder) holder).bind(R.string.news_hot_issue, hotIssueRows, j == null ? null : j.getResult(), null);
                break;
        }
    }

    private void bindVideo() {
        // With no playlist, or an empty one, the title is cleared and b("") stops the player.
        if (f_3 == null || f_3.getVideo_list().isEmpty()) {
            v.a.D.setText("");
            b("");
            return;
        }
        v.a.D.setText(f_3.getProgram_name());
        // w and x are one-shot flags: each is reset before it acts, so only the next bind after a
        // caller sets it plays the head or refreshes the playlist. Example: for videos [A, B, C]
        // with both set, A starts first, then C.c moves it to the tail and the list shows [B, C,
        // A].
        if (w) {
            w = false;
            b(f_3.getVideo_list().get(0).getVideo_url());
        }
        if (x) {
            x = false;
            C.c(f_3);
        }
    }

    /** Plays the video in the news home's player; "" shows the cover only. */
    public void b(String url) {
        if (v == null) {
            return;
        }
        // Both branches below start from E hidden and v shown.
        v.a.E.setVisibility(View.GONE);
        v.a.v.setVisibility(View.VISIBLE);
        if (url.isEmpty()) {
            // An empty url stops the player and hides y, and nothing is attached.
            NewsHomePlayer.getInstance().stop();
            v.a.y.setVisibility(View.GONE);
            return;
        }
        v.a.y.setVisibility(View.VISIBLE);
        NewsHomePlayer player = NewsHomePlayer.getInstance();
        // The player gets url, is attached to O with the activity and listener, and is started;
        // started is then set to true.
        player.setContent(url, "", false, "", "", true);
        player.attach(context, activity, v.a.O, playerListener);
        player.start();
        player.started = true;
    }

    /** The video could not play: an error with a retry of the url. */
    public void c(String url) {
        if (v == null) {
            return;
        }
        v.a.y.setVisibility(View.GONE);
        v.a.E.setVisibility(View.VISIBLE);
        // The retry click calls b with the same url, which hides E again and restarts playback.
        v.a.F.setOnClickListener(view -> b(url));
    }

    /** The player section. */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        public final NewsVideoSectionBinding a;

        VideoHolder(NewsVideoSectionBinding binding) {
            super(binding.l);
            a = binding;
        }
    }

    /** A titled section of rows, with an optional "see more". */
    static class SectionHolder extends RecyclerView.ViewHolder {
        final TextView title, filter, more;
        final RecyclerView dropdown, list;

        SectionHolder(View view) {
            super(view);
            title = view.findViewById(R.id.section_title);
            filter = view.findViewById(R.id.section_filter);
            more = view.findViewById(R.id.section_more);
            dropdown = view.findViewById(R.id.section_dropdown);
            list = view.findViewById(R.id.section_list);
            // The layout managers are set once per holder; bind only swaps the adapters.
            dropdown.setLayoutManager(new LinearLayoutManager(view.getContext()));
            list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        }

        <T> void bind(int titleRes, RowAdapter<T> rows, List<T> items, View.OnClickListener seeMore) {
            title.setText(titleRes);
            more.setVisibility(seeMore == null ? View.GONE : View.VISIBLE);
            more.setOnClickListener(seeMore);
            // The rows go onto the section's own adapter, which is then attached again and
            // refreshed; a null list shows zero rows.
            rows.rows = items;
            list.setAdapter(rows);
            rows.notifyDataSetChanged();
        }
    }
}
