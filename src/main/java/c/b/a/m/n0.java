package c.b.a.m;

import io.reactivex.disposables.Disposable;
import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.functions.Consumer;

/** Posts the news feed's loading state to the artist view model. */
public class n0 implements Consumer<Disposable> {
    private final ArtistViewModel viewModel;

    public n0(ArtistViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable data) {
        viewModel.newFeedResult.setValue(ApiResponse.loading());
    }
}
