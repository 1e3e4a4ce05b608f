/*
 * Subscribe callback for the crown star load: it ignores the Disposable it receives and only sets
 * ApiResponse.loading() on listStarResult, through setValue on the main thread.
 */
package c.b.a.m;

import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** Crown star load started. */
public final class CrownStarsLoading implements Consumer<Disposable> {
    private final ArtistViewModel viewModel;

    public CrownStarsLoading(ArtistViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable value) {
        viewModel.listStarResult.setValue(ApiResponse.loading());
    }
}
