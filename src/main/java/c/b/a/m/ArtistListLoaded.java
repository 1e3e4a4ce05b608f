/*
 * An RxJava item callback that stores each item as ApiResponse.success in the view model's
 * artistListResult. It must run on the main thread because it uses setValue.
 */
package c.b.a.m;

import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.functions.Consumer;

/** Artist directory loaded. */
public final class ArtistListLoaded implements Consumer<Object> {
    private final NotificationViewModel viewModel;

    public ArtistListLoaded(NotificationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object value) {
        viewModel.artistListResult.setValue(ApiResponse.success(value));
    }
}
