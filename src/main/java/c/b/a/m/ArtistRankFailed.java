/*
 * An RxJava error callback that stores ApiResponse.error of the throwable in the view model's
 * artistRankResult. It must run on the main thread because it uses setValue.
 */
package c.b.a.m;

import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.functions.Consumer;

/** Artist rank load failed. */
public final class ArtistRankFailed implements Consumer<Throwable> {
    private final MembershipViewModel viewModel;

    public ArtistRankFailed(MembershipViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable value) {
        viewModel.artistRankResult.setValue(ApiResponse.error(value));
    }
}
