package c.f.a.o;

import com.seltelor.thaitv3android.networking.ApiResponse;
import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

/** Posts the hot-issue call's state to the news view model. */
public class oc implements Consumer<Disposable> {
    private final NewsHomeViewModel viewModel;

    public oc(NewsHomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable value) {
        // Runs on subscribe, so f shows loading before any answer arrives.
        viewModel.f.setValue(ApiResponse.loading());
    }
}
