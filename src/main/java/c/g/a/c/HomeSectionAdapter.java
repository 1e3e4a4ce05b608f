/*
 * Builds every row in code as a vertical LinearLayout, which is emptied and refilled on each bind,
 * so rows keep no content of their own. b must run first: the item count stays 0 until it stores
 * an activity, and it also stores the banners, ad ids and listeners and rebuilds the group list.
 * Position 0 holds the highlights, position 1 the single sections, positions 2 to groups.size()+1
 * one group each, and the last position the rectangle ad. Row 1 is rebuilt from the public fields
 * and from the values set by a and c each time it binds.
 */
package c.g.a.c;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import c.f.a.m.ImageLoader;

import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.model.CWModel;
import com.seltelor.thaitv3android.model.HomeModel;
import com.seltelor.thaitv3android.model.HomeResultModel;
import com.seltelor.thaitv3android.model.TopProgramsModel;
import com.seltelor.thaitv3android.model.search.RecommendedByTagModel;
import com.seltelor.thaitv3android.view.AdBannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's sections. Row 0: highlight banners and the leaderboard ad; row 1: the sections
 * set one at a time after the home load (continue watching, recommended, top programs, campaign
 * banner, latest videos, pinpoint, special playlist, fandom, news); then the section groups and the
 * rectangle ad.
 */
public class HomeSectionAdapter extends RecyclerView.Adapter<HomeSectionAdapter.ViewHolder> {
    /**
     * Set to the position-0 row each time that row binds, and null before the first bind.
     */
    public View E;
    /**
     * These public fields are read only when row 1 binds, so assigning one does not redraw
     * anything until row 1 is notified. A null field leaves its section out.
     */
    public List<HomeModel.Video> h;
    public List<HomeModel.Pinpoint> i;
    /**
     * Drawn through group with rowPosition 1, so a subcate see-more from it reports position 1.
     */
    public HomeModel.VideoGroup j;
    /**
     * Campaign-banner items; they are shown under title p with the tracking value
     * "campaign_banner".
     */
    public List<HomeModel.Pinpoint> k;
    public List<TopProgramsModel.Item> n;
    public String o;
    public String p;
    /**
     * When set, its banner and video lists are iterated without null checks, so both must be
     * non-null; B's latest and program lists are used the same way.
     */
    public HomeResultModel.Fandom A;
    public HomeResultModel.News B;

    private FragmentActivity activity;
    /**
     * The adapter's own list: b clears and refills it, so later changes to the caller's list are
     * not seen.
     */
    private final List<HomeModel.VideoGroup> groups = new ArrayList<>();
    private List<HomeModel.Banner> banners;
    /**
     * A null or empty primary id (leaderboard or rectangle) leaves that ad out, whatever the
     * Huawei id holds.
     */
    private String leaderboard, leaderboardHuawei, rectangle, rectangleHuawei;
    private HomeSection.Listener sectionListener;
    private HighlightBanner.Listener highlightListener;
    private NewsMusicSection.Listener newsListener;
    private FandomSection.Listener fandomListener;
    private VideoItemListener videoListener;
    /**
     * When false, the continue-watching section is skipped even if cwItems is set.
     */
    private boolean showCW;
    private List<CWModel> cwItems;
    private String userName;
    private String lang;
    private List<RecommendedByTagModel.Item> recommended;

    /**
     * Replaces the adapter's inputs and redraws everything. The groups are videoGroupItems
     * followed by oldseriesSection, then unpublicSeries, and a null list or null group is skipped.
     * For example, 4 groups plus both extras give 6 groups and 9 rows.
     */
    public void b(Context context, FragmentActivity activity, String mediaEndpoint, List<HomeModel.VideoGroup> videoGroupItems,
                  HomeModel.Result result, List<HomeModel.Banner> banners, String leaderboard, String leaderboardHuawei,
                  String rectangle, String rectangleHuawei, HomeSection.Listener sectionListener, HighlightBanner.Listener highlightListener,
                  NewsMusicSection.Listener newsListener, FandomSection.Listener fandomListener, VideoItemListener videoListener, HomeModel.VideoGroup oldseriesSection,
                  HomeModel.VideoGroup unpublicSeries) {
        this.activity = activity;
        this.banners = banners;
        this.leaderboard = leaderboard;
        this.leaderboardHuawei = leaderboardHuawei;
        this.rectangle = rectangle;
        this.rectangleHuawei = rectangleHuawei;
        this.sectionListener = sectionListener;
        this.highlightListener = highlightListener;
        this.newsListener = newsListener;
        this.fandomListener = fandomListener;
        this.videoListener = videoListener;
        // Cleared first so that a second call replaces the groups instead of adding to them.
        groups.clear();
        if (videoGroupItems != null) {
            groups.addAll(videoGroupItems);
        }
        for (HomeModel.VideoGroup group : new HomeModel.VideoGroup[]{oldseriesSection, unpublicSeries}) {
            if (group != null) {
                groups.add(group);
            }
        }
        // A full refresh, because the row count can change.
        notifyDataSetChanged();
    }

    /** Continue watching: shown with the items, or empty when the list is null. */
    public void a(boolean show, List<CWModel> items, String userName, String lang) {
        this.showCW = show;
        this.cwItems = items;
        this.userName = userName;
        this.lang = lang;
        // Only row 1 is redrawn, and it rebuilds all of its sections, not just continue watching.
        notifyItemChanged(1);
    }

    /** Recommended for the user. */
    public void c(List<RecommendedByTagModel.Item> items) {
        // A null list removes the section; an empty one shows its title with no cards.
        recommended = items;
        notifyItemChanged(1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row has the same view type and starts as an empty container; its content is added
        // in onBindViewHolder.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        // A recycled row still holds the views of the position it showed before, so those views
        // are removed before it is refilled.
        row.removeAllViews();
        if (position == 0) {
            E = row;
            bindHighlights(row);
            // The leaderboard ad comes after the banners in the same row, in its non-rectangle
            // form.
            ad(row, leaderboard, leaderboardHuawei, false);
        } else if (position == 1) {
            bindSections(row);
        } else if (position - 2 < groups.size()) {
            // The adapter position is passed as rowPosition for the subcate see-more callback.
            group(row, groups.get(position - 2), position);
        } else {
            ad(row, rectangle, rectangleHuawei, true);
        }
    }

    @Override
    public int getItemCount() {
        // Three fixed rows (highlights, sections, rectangle ad) plus one row per group; the count
        // is 0 until b sets the activity, so ad never runs without an activity.
        return activity == null ? 0 : groups.size() + 3;
    }

    private void bindHighlights(LinearLayout row) {
        LinearLayout items = section(row, null, null);
        // A null banner list gives an untitled, empty section.
        for (int index = 0; banners != null && index < banners.size(); index++) {
            HomeModel.Banner banner = banners.get(index);
            // Copied to an effectively final local so that each lambda captures its own index.
            int position = index;
            card(items, banner.getTitle(), v -> highlightListener.onPlayHighlightClick(banner.getContent_id(), banner.getType(), banner.getLink_url(), position, banner));
        }
    }

    private void bindSections(LinearLayout row) {
        Context context = row.getContext();
        if (showCW) {
            // Falls back to the plain title when the name is null or empty; otherwise the name is
            // formatted into the string.
            String title = userName == null || userName.isEmpty() ? context.getString(R.string.continue_watching)
                    : context.getString(R.string.continue_watching_for, userName);
            LinearLayout items = section(row, title, null);
            for (int index = 0; cwItems != null && index < cwItems.size(); index++) {
                CWModel item = cwItems.get(index);
                int position = index;
                // Only "en", in any case, picks the English program title; any other value, null
                // included, gives the Thai one.
                String program = "en".equalsIgnoreCase(lang) ? item.getProgram_title_en() : item.getProgram_title_th();
                // isCW is true here and false for recommended items; the card's more button is
                // made visible only for continue-watching items.
                View more = card(items, program + " " + item.getTitle(), item.getImage_url(), v -> videoListener.onVideoItemClick(item.getRerun_id(), item.getVideo_category_type(), true, position));
                more.setVisibility(View.VISIBLE);
                // The more button has its own listener, so its taps call onMoreIconClick with the
                // rerun id and program title.
                more.setOnClickListener(v -> videoListener.onMoreIconClick(item.getRerun_id(), item.getProgram_title()));
            }
        }
        if (recommended != null) {
            LinearLayout items = section(row, context.getString(R.string.recommended_for_you), null);
            for (int index = 0; index < recommended.size(); index++) {
                RecommendedByTagModel.Item item = recommended.get(index);
                int position = index;
                card(items, item.getTitle(), v -> videoListener.onVideoItemClick(item.getRerun_id(), item.getVideo_type(), false, position));
            }
        }
        if (n != null) {
            LinearLayout items = section(row, context.getString(R.string.top_programs), null);
            for (int index = 0; index < n.size(); index++) {
                TopProgramsModel.Item item = n.get(index);
                // The index is passed as a string, for example "0" for the first item, and the
                // program id is passed where the listener expects rerunId.
                String position = String.valueOf(index);
                card(items, item.getTitle(), v -> sectionListener.onTopHitItemClick(item.getCate_id(), item.getProgram_id(), position, item.getTitle()));
            }
        }
        // The order of these calls is the on-screen order: campaign banners, latest videos,
        // pinpoints, extra group, fandom, news.
        pinpoints(row, p, k, "campaign_banner");
        if (h != null) {
            LinearLayout items = section(row, context.getString(R.string.latest_video), null);
            for (int index = 0; index < h.size(); index++) {
                HomeModel.Video video = h.get(index);
                int position = index;
                // The tracking title is the fixed "latest_video", not the section title.
                card(items, video.getTitle(), video.getImage(), v -> sectionListener.onVideoItemClick(video, video.getVideo_type(), position, "latest_video"));
            }
        }
        pinpoints(row, o, i, "pinpoint");
        if (j != null) {
            group(row, j, 1);
        }
        if (A != null) {
            // Fandom adds two sections: banners with a "fandom" see-all, then videos with a
            // "ranking" see-all.
            LinearLayout items = section(row, A.getTitle(), v -> fandomListener.onFandomSeeAllClick("fandom"));
            for (HomeResultModel.FandomBanner banner : A.getBanners()) {
                card(items, banner.getTitle(), v -> fandomListener.onFandomBannerClick(banner.getType(), banner.getPermalink(), banner.getApp_link_path()));
            }
            items = section(row, context.getString(R.string.home_fandom_videos), v -> fandomListener.onFandomSeeAllClick("ranking"));
            for (HomeModel.Video video : A.getVideos()) {
                card(items, video.getTitle(), video.getImage(), v -> fandomListener.onVideoItemClickWithPermalink(video.getPermalink()));
            }
        }
        if (B != null) {
            // News likewise adds two sections, with "newsMain" and "newsProgram" passed to the
            // see-all callback.
            LinearLayout items = section(row, B.getTitle(), v -> newsListener.onSeeAllNewsClick("newsMain"));
            for (HomeResultModel.NewsItem news : B.getLatest()) {
                card(items, news.getTitle(), v -> newsListener.onLatestNewsItemClick(news.getId()));
            }
            items = section(row, context.getString(R.string.news_programs), v -> newsListener.onSeeAllNewsClick("newsProgram"));
            for (HomeResultModel.NewsItem program : B.getPrograms()) {
                card(items, program.getTitle(), v -> newsListener.onNewsItemClick(program.getId(), program.getTitle(), program.getPage(), program.getIs_exclusive()));
            }
        }
    }

    /**
     * Shared by campaign banners and pinpoints: a null list skips the section, and tracking is
     * passed to each tap so that the listener can tell the two apart.
     */
    private void pinpoints(LinearLayout row, String title, List<HomeModel.Pinpoint> pins, String tracking) {
        if (pins == null) {
            return;
        }
        LinearLayout items = section(row, title, null);
        for (int index = 0; index < pins.size(); index++) {
            HomeModel.Pinpoint pin = pins.get(index);
            int position = index;
            card(items, pin.getTitle(), v -> sectionListener.onPinPointItemClick(pin.getType(), pin.getContent_id(), pin.getLink(), pin.getTitle(), pin.getDescription(), position, tracking));
        }
    }

    /**
     * Picks callbacks by the group type, compared ignoring case. "music" and "subcate" have their
     * own see-all and item taps, and "video" has its own item tap. Any other type, null included,
     * uses onSeeAllClick and opens programs by the group's category id.
     */
    private void group(LinearLayout row, HomeModel.VideoGroup group, int rowPosition) {
        String type = group.getType();
        View.OnClickListener seeAll;
        if ("music".equalsIgnoreCase(type)) {
            seeAll = v -> newsListener.onSeeAllMusicClick();
        } else if ("subcate".equalsIgnoreCase(type)) {
            // The title is passed as both panelTracking and title, with 0 as the subcategory
            // position.
            seeAll = v -> sectionListener.onSeeMoreClick(group.getCate_key(), rowPosition, group.getTitle(), 0, group.getTitle());
        } else {
            // The cate key is passed as the type argument, and the title as panelTracking.
            seeAll = v -> sectionListener.onSeeAllClick(group.getCate_id(), group.getCate_key(), group.getTitle());
        }
        LinearLayout items = section(row, group.getTitle(), seeAll);
        // getItems must be non-null; it is read again on each pass.
        for (int index = 0; index < group.getItems().size(); index++) {
            HomeModel.Video item = group.getItems().get(index);
            int position = index;
            View.OnClickListener click;
            if ("music".equalsIgnoreCase(type)) {
                click = v -> newsListener.onMusicItemClick(item.getMusic_id(), item.getPlaylist_id());
            } else if ("subcate".equalsIgnoreCase(type)) {
                click = v -> sectionListener.onSubCateSectionClick(group.getCate_id(), group.getTitle(), item.getPermalink(), position, item.getTitle(), item.isExternal_link());
            } else if ("video".equalsIgnoreCase(type)) {
                click = v -> sectionListener.onVideoItemClick(item, item.getVideo_type(), position, group.getTitle());
            } else {
                // Passes the unmatched type string itself to the listener.
                click = v -> sectionListener.onProgramItemClick(item.getProgram_id(), group.getCate_id(), position, type, item.getTitle());
            }
            card(items, item.getTitle(), item.getImage(), click);
        }
    }

    /** Adds a section (title, see-all link, a row of cards) and returns its card row. */
    private LinearLayout section(LinearLayout row, String title, View.OnClickListener seeAll) {
        // Inflated with attachToRoot false and added by hand below, so its layout params come from
        // row.
        View section = LayoutInflater.from(row.getContext()).inflate(R.layout.home_section, row, false);
        TextView titleView = section.findViewById(R.id.section_title);
        titleView.setText(title);
        // A null title hides the title view, and a null listener hides see-all and clears any
        // earlier click listener.
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        View seeAllView = section.findViewById(R.id.section_see_all);
        seeAllView.setVisibility(seeAll == null ? View.GONE : View.VISIBLE);
        seeAllView.setOnClickListener(seeAll);
        row.addView(section);
        // Callers add their cards to this inner view, not to the section root.
        return section.findViewById(R.id.section_items);
    }

    /** Adds a card and returns its (hidden) more button. */
    private View card(LinearLayout items, String title, View.OnClickListener click) {
        return card(items, title, null, click);
    }

    /** The same card showing its image, and the placeholder until that is loaded. */
    private View card(LinearLayout items, String title, String image, View.OnClickListener click) {
        View card = LayoutInflater.from(items.getContext()).inflate(R.layout.home_card, items, false);
        ImageLoader.load(card.findViewById(R.id.card_image), image, R.drawable.placeholder_rectangle_vertical);
        TextView titleView = card.findViewById(R.id.card_title);
        titleView.setText(title);
        card.setOnClickListener(click);
        items.addView(card);
        // Returns the more button so that a caller can show it and give it its own click.
        return card.findViewById(R.id.card_more);
    }

    /**
     * Skips the ad when the primary id is null or empty, even if a Huawei id is set. Otherwise it
     * builds the view, sets both ids and the shape, and adds it to the row.
     */
    private void ad(LinearLayout row, String adUnitId, String huaweiAdId, boolean isRectangle) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return;
        }
        AdBannerView adView = new AdBannerView(row.getContext());
        adView.adUnitId = adUnitId;
        adView.huaweiAdId = huaweiAdId;
        adView.setRectangle(isRectangle);
        row.addView(adView);
        // Called only after both ids and the shape are set and the view is added; a receives the
        // stored activity.
        adView.a(activity);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View view) {
            super(view);
        }
    }
}
