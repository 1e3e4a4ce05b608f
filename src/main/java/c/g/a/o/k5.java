package c.g.a.o;

import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** Posts the loading state of a call to AllEPViewModel.a_4. */
public class k5 implements Consumer<Disposable> {
    private final AllEPViewModel viewModel;

    public k5(AllEPViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable disposable) {
        viewModel.a_4.setValue(ApiResponse.loading());
    }
}
