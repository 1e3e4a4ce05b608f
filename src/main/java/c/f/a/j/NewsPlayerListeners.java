/*
 * Declares the two listener contracts of the news player: one for content playback events and
 * errors, one for pre-roll ad events and errors, with positions and durations passed as int.
 */
package c.f.a.j;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.android.exoplayer2.PlaybackException;

/** Player listeners: content playback and its ads. */
public class NewsPlayerListeners {
    public interface PlayerListener {
        void onPlay();

        void onPlayerPause();

        void onTime(int currentPosition, int totalDuration);

        void onCompleted();

        void onError(PlaybackException error);

        void onFirstFrame();
    }

    public interface AdListener {
        void onAdError(AdErrorEvent adErrorEvent);

        void onAdTime(int currentPosition, int totalDuration);

        void onAdPlay();

        void onAdPause();

        void onAdCompleted();
    }
}
