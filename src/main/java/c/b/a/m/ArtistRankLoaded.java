/*
 * An RxJava item callback that stores each item as ApiResponse.success in the view model's
 * artistRankResult. setValue means it runs on the main thread.
 */
package c.b.a.m;

import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.functions.Consumer;

/** Artist rank loaded. */
public final class ArtistRankLoaded implements Consumer<Object> {
    private final MembershipViewModel viewModel;

    public ArtistRankLoaded(MembershipViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object value) {
        viewModel.artistRankResult.setValue(ApiResponse.success(value));
    }
}
