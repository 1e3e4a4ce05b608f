package c.f.a.o;

import com.seltelor.thaitv3android.networking.ApiResponse;


import io.reactivex.functions.Consumer;

/** Posts the hot-issue call's state to the news view model. */
public class cc implements Consumer<Throwable> {
    private final NewsHomeViewModel viewModel;

    public cc(NewsHomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable value) {
        // An error replaces the loading value oc set.
        viewModel.f.setValue(ApiResponse.error(value));
    }
}
