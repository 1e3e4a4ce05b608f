/*
 * An RxJava error callback that stores ApiResponse.error of the throwable in the view model's
 * artistListResult. setValue requires the main thread.
 */
package c.b.a.m;

import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.functions.Consumer;

/** Artist directory load failed. */
public final class ArtistListFailed implements Consumer<Throwable> {
    private final NotificationViewModel viewModel;

    public ArtistListFailed(NotificationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable value) {
        viewModel.artistListResult.setValue(ApiResponse.error(value));
    }
}
