package c.f.a.j;

/** Player callbacks: double-tap seeks and the pre-roll ad tag request. */
public class NewsPlayerCallbacks {
    public interface DoubleTapListener {
        void onDoubleTapLeft();

        void onDoubleTapRight();
    }

    /**
     * onRequestSuccess gets the full tag URL with its added parameters.
     */
    public interface PrerollTagCallback {
        void onRequestFailed();

        void onRequestSuccess(String prerollUrl);
    }
}
