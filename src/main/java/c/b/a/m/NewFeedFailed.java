package c.b.a.m;

import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.functions.Consumer;

/** Posts the news feed's error state to the artist view model. */
public class NewFeedFailed implements Consumer<Throwable> {
    private final ArtistViewModel viewModel;

    public NewFeedFailed(ArtistViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable data) {
        // LiveData.setValue throws off the main thread, so errors must be delivered on it.
        viewModel.newFeedResult.setValue(ApiResponse.error(data));
    }
}
