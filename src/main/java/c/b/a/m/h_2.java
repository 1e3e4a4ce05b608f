package c.b.a.m;

import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.functions.Consumer;

/** Crown star load failed. */
public final class h_2 implements Consumer<Throwable> {
    private final ArtistViewModel viewModel;

    public h_2(ArtistViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable value) {
        viewModel.listStarResult.setValue(ApiResponse.error(value));
    }
}
