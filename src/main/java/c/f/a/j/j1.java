package c.f.a.j;

/** Player callbacks: double-tap seeks and the pre-roll ad tag request. */
public class j1 {
    public interface h_2 {
        void onDoubleTapLeft();

        void onDoubleTapRight();
    }

    public interface i_2 {
        void onRequestFailed();

        void onRequestSuccess(String prerollUrl);
    }
}
