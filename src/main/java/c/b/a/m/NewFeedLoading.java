package c.b.a.m;

import io.reactivex.disposables.Disposable;
import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.functions.Consumer;

/** Posts the news feed's loading state to the artist view model. */
public class NewFeedLoading implements Consumer<Disposable> {
    private final ArtistViewModel viewModel;

    public NewFeedLoading(ArtistViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable data) {
        // The Disposable is ignored; only the moment of subscribing matters, so loading comes
        // before any result.
        viewModel.newFeedResult.setValue(ApiResponse.loading());
    }
}
