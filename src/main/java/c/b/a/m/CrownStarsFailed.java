/*
 * Error callback for the crown star load: wraps the throwable in ApiResponse.error and sets it on
 * listStarResult with setValue, so it must run on the main thread.
 */
package c.b.a.m;

import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.functions.Consumer;

/** Crown star load failed. */
public final class CrownStarsFailed implements Consumer<Throwable> {
    private final ArtistViewModel viewModel;

    public CrownStarsFailed(ArtistViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable value) {
        viewModel.listStarResult.setValue(ApiResponse.error(value));
    }
}
