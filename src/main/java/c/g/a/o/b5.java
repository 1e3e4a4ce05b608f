package c.g.a.o;

import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** Posts the loading state of a call to AllEPViewModel.c. */
public class b5 implements Consumer<Disposable> {
    private final AllEPViewModel viewModel;

    public b5(AllEPViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable disposable) {
        viewModel.c.setValue(ApiResponse.loading());
    }
}
