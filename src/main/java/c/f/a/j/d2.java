package c.f.a.j;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.seltelor.thaitv3android.R;

import java.util.List;

/**
 * The news player: one ExoPlayer shown in a PlayerView, with an IMA pre-roll request before the
 * content, double-tap seeks through the controller's rewind/forward buttons and a speed button.
 */
public class d2 {
    private static final long SEEK_MS = 10_000;
    private static final float[] SPEEDS = {1f, 1.5f, 2f};

    public static d2 D1;
    public ExoPlayer f_3;
    public PlayerView l;
    /** Set when the screen leaves fullscreen by its back button. */
    public boolean m;
    /** Speed control allowed. */
    public boolean Q0;
    /** Playback started. */
    public boolean Z;
    public View F, G;
    public j1.h_2 r0;
    public AdDisplayContainer w;
    private Activity activity;
    private k2.i_2 listener;
    private k2.d_2 adListener;
    private String videoUrl, prerollUrl, imageUrl;
    private boolean autoPlay, controllerVisible;
    private int speed;

    public static d2 b0() {
        if (D1 == null) {
            D1 = new d2();
        }
        return D1;
    }

    /** Asks for the pre-roll ad tag of the page; an empty one is a failed request. */
    public void t(Context context, String prerollUrl, String customParams, String descriptionUrl, j1.i_2 callback) {
        if (prerollUrl == null || prerollUrl.isEmpty()) {
            callback.onRequestFailed();
            return;
        }
        Uri.Builder tag = Uri.parse(prerollUrl).buildUpon().appendQueryParameter("correlator", String.valueOf(System.currentTimeMillis()));
        if (!customParams.isEmpty()) {
            tag.appendQueryParameter("cust_params", customParams);
        }
        if (!descriptionUrl.isEmpty()) {
            tag.appendQueryParameter("description_url", descriptionUrl);
        }
        callback.onRequestSuccess(tag.build().toString());
    }

    public void R(String videoUrl, String prerollUrl, boolean isLive, String title, String contentId, boolean autoPlay) {
        this.videoUrl = videoUrl;
        this.prerollUrl = prerollUrl;
        this.autoPlay = autoPlay;
    }

    /** Shows the player in the view and reports its events to the listener. */
    public void r(Context context, Activity activity, PlayerView playerView, k2.i_2 listener) {
        this.activity = activity;
        this.listener = listener;
        if (f_3 == null) {
            f_3 = new ExoPlayer.Builder(context).build();
            f_3.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    if (state == Player.STATE_ENDED && d2.this.listener != null) {
                        d2.this.listener.onCompleted();
                    }
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    if (d2.this.listener == null) {
                        return;
                    }
                    if (isPlaying) {
                        d2.this.listener.onPlay();
                    } else {
                        d2.this.listener.onPlayerPause();
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    if (d2.this.listener != null) {
                        d2.this.listener.onError(error);
                    }
                }

                @Override
                public void onRenderedFirstFrame() {
                    if (d2.this.listener != null) {
                        d2.this.listener.onFirstFrame();
                    }
                }
            });
        }
        l = playerView;
        l.setPlayer(f_3);
        F = l.findViewById(R.id.exo_rew);
        G = l.findViewById(R.id.exo_ffwd);
        F.setOnClickListener(v -> {
            f_3.seekTo(Math.max(0, f_3.getCurrentPosition() - SEEK_MS));
            if (r0 != null) {
                r0.onDoubleTapLeft();
            }
        });
        G.setOnClickListener(v -> {
            f_3.seekTo(f_3.getCurrentPosition() + SEEK_MS);
            if (r0 != null) {
                r0.onDoubleTapRight();
            }
        });
        TextView speedButton = l.findViewById(R.id.speed);
        speedButton.setVisibility(Q0 ? View.VISIBLE : View.GONE);
        speedButton.setOnClickListener(v -> {
            speed = (speed + 1) % SPEEDS.length;
            f_3.setPlaybackSpeed(SPEEDS[speed]);
            speedButton.setText(SPEEDS[speed] + "x");
        });
        l.findViewById(R.id.fullscreen).setOnClickListener(v -> activity.setRequestedOrientation(
                isLandscape() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
    }

    public void y(k2.d_2 adListener) {
        this.adListener = adListener;
    }

    /** The image shown for the video. */
    public void P(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** Starts the video; with a pre-roll ad tag the ad is requested first and the video follows it. */
    public void C() {
        if (prerollUrl == null || prerollUrl.isEmpty()) {
            play();
            return;
        }
        w = ImaSdkFactory.createAdDisplayContainer(l.getOverlayFrameLayout());
        AdsLoader adsLoader = ImaSdkFactory.getInstance().createAdsLoader(l.getContext(), w);
        adsLoader.addAdErrorListener(event -> {
            if (adListener != null) {
                adListener.onAdError(event);
            }
            play();
        });
        AdsRequest request = ImaSdkFactory.getInstance().createAdsRequest();
        request.setAdTagUrl(prerollUrl);
        adsLoader.requestAds(request);
    }

    private void play() {
        if (f_3 == null) {
            return;
        }
        MediaMetadata metadata = new MediaMetadata.Builder()
                .setArtworkUri(imageUrl == null ? null : Uri.parse(imageUrl)).build();
        f_3.setMediaItem(new MediaItem.Builder().setUri(videoUrl).setMediaMetadata(metadata).build());
        f_3.prepare();
        f_3.setPlayWhenReady(autoPlay);
    }

    public void B(List<CompanionAdSlot> slots) {
        w.setCompanionSlots(slots);
    }

    /** After the first frame of the video: its pre-roll is over. */
    public void a() {
        c();
    }

    /** Releases the ad state. */
    public void c() {
        w = null;
    }

    /** Releases the player. */
    public void s() {
        if (f_3 != null) {
            f_3.release();
            f_3 = null;
        }
        if (l != null) {
            l.setPlayer(null);
        }
        Z = false;
    }

    public void d() {
        if (f_3 != null) {
            f_3.stop();
        }
    }

    public void h() {
        if (f_3 != null) {
            f_3.setPlayWhenReady(false);
        }
    }

    public void i() {
        if (f_3 != null && Z) {
            f_3.setPlayWhenReady(true);
        }
    }

    /** Back to portrait when the screen left fullscreen by its back button. */
    public void J() {
        if (m && activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        m = false;
    }

    /** Marks the fullscreen button for the orientation. */
    public void O(Configuration config) {
        if (l != null) {
            l.findViewById(R.id.fullscreen).setSelected(config.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    public void I(int visibility) {
        controllerVisible = visibility == View.VISIBLE;
    }

    /** Shows or hides the controller. */
    public void U() {
        if (controllerVisible) {
            l.hideController();
        } else {
            l.showController();
        }
    }

    private boolean isLandscape() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
