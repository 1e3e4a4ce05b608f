package c.f.a.o;

import com.seltelor.thaitv3android.networking.ApiResponse;
import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

/** Posts the hot-issue call's state to the news view model. */
public class oc implements Consumer<Disposable> {
    private final NewsHomeViewModel a;

    public oc(NewsHomeViewModel viewModel) {
        a = viewModel;
    }

    @Override
    public void accept(Disposable value) {
        a.f.setValue(ApiResponse.loading());
    }
}
