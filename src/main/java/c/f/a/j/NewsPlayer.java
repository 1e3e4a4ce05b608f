/*
 * Drives one ExoPlayer and the PlayerView showing it through a lazily made shared instance, so
 * screens reuse the same player. The calls go in order: setContent and setImageUrl store what to
 * play, attach builds the player once and wires the controller buttons, then start either plays at
 * once or first sends a pre-roll request through IMA, whose error listener falls back to the
 * content. Player events reach the PlayerListener from the latest attach, ad errors the
 * AdListener. release drops the ExoPlayer so the next attach builds a new one, while content,
 * listeners and flags stay.
 */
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
public class NewsPlayer {
    /**
     * Seek step of the rewind and forward buttons: at 4 000 ms a rewind lands on 0, at 30 000 ms a
     * forward lands on 40 000 ms.
     */
    private static final long SEEK_MS = 10_000;
    /**
     * Cycled by the speed button through the index speed, which starts at 0 (1x): 1x, 1.5x, 2x,
     * then back to 1x.
     */
    private static final float[] SPEEDS = {1f, 1.5f, 2f};

    /**
     * NewsHomePlayer declares its own instance field, so its getInstance and this one keep two
     * separate players.
     */
    public static NewsPlayer instance;
    /**
     * Built by the first attach and set back to null by release; stop, pause, resume and play do
     * nothing while it is null.
     */
    public ExoPlayer exoPlayer;
    /**
     * The view from the latest attach; start and toggleController use it without a null check, so
     * attach must come first.
     */
    public PlayerView playerView;
    /** Set when the screen leaves fullscreen by its back button. */
    public boolean leftFullscreenByBack;
    /** Speed control allowed. */
    public boolean speedAllowed;
    /** Playback started. */
    public boolean started;
    /**
     * Looked up again on each attach from the controller's exo_rew and exo_ffwd ids.
     */
    public View rewindButton, forwardButton;
    /**
     * Optional; told after each button seek, left for rewind and right for forward.
     */
    public NewsPlayerCallbacks.DoubleTapListener doubleTapListener;
    /**
     * Made fresh by each start that has a pre-roll tag; setCompanionSlots needs it non-null, and
     * endPreroll and releaseAds clear it.
     */
    public AdDisplayContainer adDisplayContainer;
    /**
     * Set by attach and used for orientation requests by the fullscreen button and exitFullscreen.
     */
    private Activity activity;
    /**
     * Replaced on each attach; the ExoPlayer listener reads this field at event time, so events
     * reach the latest screen even though that listener is added only once.
     */
    private NewsPlayerListeners.PlayerListener listener;
    private NewsPlayerListeners.AdListener adListener;
    /**
     * Set by setContent and setImageUrl and read by start and play, so they must be set before
     * start.
     */
    private String videoUrl, prerollUrl, imageUrl;
    /**
     * autoPlay becomes playWhenReady in play; controllerVisible holds the last
     * setControllerVisibility result for toggleController.
     */
    private boolean autoPlay, controllerVisible;
    /**
     * An index into SPEEDS, not a speed value; it is kept across attaches.
     */
    private int speed;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static NewsPlayer getInstance() {
        if (instance == null) {
            instance = new NewsPlayer();
        }
        return instance;
    }

    /** Asks for the pre-roll ad tag of the page; an empty one is a failed request. */
    public void requestPrerollTag(Context context, String prerollUrl, String customParams, String descriptionUrl, NewsPlayerCallbacks.PrerollTagCallback callback) {
        // A null or empty tag fails at once and builds nothing; customParams and descriptionUrl
        // are checked only for emptiness, so they must not be null.
        if (prerollUrl == null || prerollUrl.isEmpty()) {
            callback.onRequestFailed();
            return;
        }
        // The correlator is the current time in milliseconds, so each request URL differs, e.g. a
        // tag gains ?correlator=123456.
        Uri.Builder tag = Uri.parse(prerollUrl).buildUpon().appendQueryParameter("correlator", String.valueOf(System.currentTimeMillis()));
        // Empty parameters are left out rather than sent as empty query values.
        if (!customParams.isEmpty()) {
            tag.appendQueryParameter("cust_params", customParams);
        }
        if (!descriptionUrl.isEmpty()) {
            tag.appendQueryParameter("description_url", descriptionUrl);
        }
        // The callback runs synchronously on the caller's thread; context is not used.
        callback.onRequestSuccess(tag.build().toString());
    }

    /**
     * Only stores values read later by start and play; the ExoPlayer is not touched, so new
     * content takes effect on the next start.
     */
    public void setContent(String videoUrl, String prerollUrl, boolean isLive, String title, String contentId, boolean autoPlay) {
        this.videoUrl = videoUrl;
        this.prerollUrl = prerollUrl;
        this.autoPlay = autoPlay;
    }

    /** Shows the player in the view and reports its events to the listener. */
    public void attach(Context context, Activity activity, PlayerView playerView, NewsPlayerListeners.PlayerListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The ExoPlayer and its listener are built once; later attaches only rebind the view and
        // buttons until release nulls the player.
        if (exoPlayer == null) {
            exoPlayer = new ExoPlayer.Builder(context).build();
            // Each callback forwards through the listener field and does nothing while that field
            // is null.
            exoPlayer.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    // Only the ended state is reported; buffering and ready states are not passed
                    // on.
                    if (state == Player.STATE_ENDED && NewsPlayer.this.listener != null) {
                        NewsPlayer.this.listener.onCompleted();
                    }
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    if (NewsPlayer.this.listener == null) {
                        return;
                    }
                    // isPlaying turns false on a pause and also while buffering, so both reach
                    // onPlayerPause.
                    if (isPlaying) {
                        NewsPlayer.this.listener.onPlay();
                    } else {
                        NewsPlayer.this.listener.onPlayerPause();
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    if (NewsPlayer.this.listener != null) {
                        NewsPlayer.this.listener.onError(error);
                    }
                }

                @Override
                public void onRenderedFirstFrame() {
                    if (NewsPlayer.this.listener != null) {
                        NewsPlayer.this.listener.onFirstFrame();
                    }
                }
            });
        }
        this.playerView = playerView;
        playerView.setPlayer(exoPlayer);
        // These ids must exist in the controller layout; a missing one gives null and the
        // setOnClickListener call below throws.
        rewindButton = playerView.findViewById(R.id.exo_rew);
        forwardButton = playerView.findViewById(R.id.exo_ffwd);
        rewindButton.setOnClickListener(v -> {
            // Clamped at 0: from 4 000 ms it seeks to 0, from 25 000 ms to 15 000 ms.
            exoPlayer.seekTo(Math.max(0, exoPlayer.getCurrentPosition() - SEEK_MS));
            if (doubleTapListener != null) {
                doubleTapListener.onDoubleTapLeft();
            }
        });
        forwardButton.setOnClickListener(v -> {
            // Not clamped to the duration here: from 25 000 ms it seeks to 35 000 ms.
            exoPlayer.seekTo(exoPlayer.getCurrentPosition() + SEEK_MS);
            if (doubleTapListener != null) {
                doubleTapListener.onDoubleTapRight();
            }
        });
        TextView speedButton = playerView.findViewById(R.id.speed);
        // speedAllowed is read once per attach, so it must be set before attach for the button to
        // show.
        speedButton.setVisibility(speedAllowed ? View.VISIBLE : View.GONE);
        speedButton.setOnClickListener(v -> {
            // Advances the index modulo 3, so from 2 (2x) it wraps to 0; the label reads e.g.
            // "1.5x", or "1.0x" for 1f, since a float concatenates with its decimal part.
            speed = (speed + 1) % SPEEDS.length;
            exoPlayer.setPlaybackSpeed(SPEEDS[speed]);
            speedButton.setText(SPEEDS[speed] + "x");
        });
        // Landscape requests portrait, any other orientation requests landscape.
        playerView.findViewById(R.id.fullscreen).setOnClickListener(v -> activity.setRequestedOrientation(
                isLandscape() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
    }

    public void setAdListener(NewsPlayerListeners.AdListener adListener) {
        this.adListener = adListener;
    }

    /** The image shown for the video. */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** Starts the video; with a pre-roll ad tag the ad is requested first and the video follows it. */
    public void start() {
        // With no pre-roll tag the content plays at once.
        if (prerollUrl == null || prerollUrl.isEmpty()) {
            play();
            return;
        }
        // A new container over the player's overlay frame for each request, replacing any earlier
        // one.
        adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(playerView.getOverlayFrameLayout());
        AdsLoader adsLoader = ImaSdkFactory.getInstance().createAdsLoader(playerView.getContext(), adDisplayContainer);
        // On any ad error the AdListener hears first, then play() loads the content, so a failing
        // pre-roll still leads to the video.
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

    /**
     * Each call rebuilds the media item from videoUrl with imageUrl as artwork, prepares it and
     * applies autoPlay; without autoPlay the player stays paused at the start.
     */
    private void play() {
        if (exoPlayer == null) {
            return;
        }
        MediaMetadata metadata = new MediaMetadata.Builder()
                .setArtworkUri(imageUrl == null ? null : Uri.parse(imageUrl)).build();
        exoPlayer.setMediaItem(new MediaItem.Builder().setUri(videoUrl).setMediaMetadata(metadata).build());
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(autoPlay);
    }

    public void setCompanionSlots(List<CompanionAdSlot> slots) {
        // Needs a start with a pre-roll tag first; after endPreroll or releaseAds the container is
        // null.
        adDisplayContainer.setCompanionSlots(slots);
    }

    /** After the first frame of the video: its pre-roll is over. */
    public void endPreroll() {
        releaseAds();
    }

    /** Releases the ad state. */
    public void releaseAds() {
        // Only drops the container reference, so setCompanionSlots cannot be used again until the
        // next start.
        adDisplayContainer = null;
    }

    /** Releases the player. */
    public void release() {
        if (exoPlayer != null) {
            exoPlayer.release();
            // Nulling the field lets the next attach build a new player.
            exoPlayer = null;
        }
        if (playerView != null) {
            // Detaches the view so it keeps no reference to the released player.
            playerView.setPlayer(null);
        }
        // Cleared so resume does nothing until started is set again.
        started = false;
    }

    public void stop() {
        if (exoPlayer != null) {
            // Stops playback and drops loaded media; playing again needs prepare, which play()
            // does.
            exoPlayer.stop();
        }
    }

    public void pause() {
        if (exoPlayer != null) {
            // Clearing playWhenReady keeps the position and loaded media.
            exoPlayer.setPlayWhenReady(false);
        }
    }

    public void resume() {
        // Resumes only once playback has started, so a player that never started or was released
        // stays paused.
        if (exoPlayer != null && started) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    /** Back to portrait when the screen left fullscreen by its back button. */
    public void exitFullscreen() {
        // Portrait is forced only when the back-button flag is set; the flag is cleared either
        // way, so one back press gives at most one reset.
        if (leftFullscreenByBack && activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        leftFullscreenByBack = false;
    }

    /** Marks the fullscreen button for the orientation. */
    public void updateFullscreenButton(Configuration config) {
        if (playerView != null) {
            // Selected in landscape, unselected otherwise, so the button's drawable state can show
            // the mode.
            playerView.findViewById(R.id.fullscreen).setSelected(config.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    public void setControllerVisibility(int visibility) {
        // INVISIBLE, GONE and any other value all count as hidden.
        controllerVisible = visibility == View.VISIBLE;
    }

    /** Shows or hides the controller. */
    public void toggleController() {
        // Acts on the last reported visibility, not the view's own state, so
        // setControllerVisibility must be kept in step.
        if (controllerVisible) {
            playerView.hideController();
        } else {
            playerView.showController();
        }
    }

    private boolean isLandscape() {
        // Reads the activity's current configuration, so attach must have set activity.
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
