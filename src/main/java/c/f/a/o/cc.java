package c.f.a.o;

import com.seltelor.thaitv3android.networking.ApiResponse;


import io.reactivex.functions.Consumer;

/** Posts the hot-issue call's state to the news view model. */
public class cc implements Consumer<Throwable> {
    private final NewsHomeViewModel a;

    public cc(NewsHomeViewModel viewModel) {
        a = viewModel;
    }

    @Override
    public void accept(Throwable value) {
        a.f.setValue(ApiResponse.error(value));
    }
}
