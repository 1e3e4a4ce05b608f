/*
 * A doOnSubscribe callback that ignores the Disposable and sets artistRankResult to
 * ApiResponse.loading as a load starts. It uses setValue, so it runs on the main thread.
 */
package c.b.a.m;

import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** Artist rank load started. */
public final class ArtistRankLoading implements Consumer<Disposable> {
    private final MembershipViewModel viewModel;

    public ArtistRankLoading(MembershipViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable value) {
        viewModel.artistRankResult.setValue(ApiResponse.loading());
    }
}
