/*
 * Success callback for the crown star load: wraps any value in ApiResponse.success and sets it on
 * listStarResult with setValue, so it must run on the main thread.
 */
package c.b.a.m;

import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.functions.Consumer;

/** Crown stars loaded. */
public final class CrownStarsLoaded implements Consumer<Object> {
    private final ArtistViewModel viewModel;

    public CrownStarsLoaded(ArtistViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object value) {
        viewModel.listStarResult.setValue(ApiResponse.success(value));
    }
}
