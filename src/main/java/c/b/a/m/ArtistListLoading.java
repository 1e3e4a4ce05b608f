/*
 * A doOnSubscribe callback that ignores the Disposable and sets artistListResult to
 * ApiResponse.loading when a load starts. It uses setValue, so it runs on the main thread.
 */
package c.b.a.m;

import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** Artist directory load started. */
public final class ArtistListLoading implements Consumer<Disposable> {
    private final NotificationViewModel viewModel;

    public ArtistListLoading(NotificationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable value) {
        viewModel.artistListResult.setValue(ApiResponse.loading());
    }
}
