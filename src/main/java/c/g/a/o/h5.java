package c.g.a.o;

import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.functions.Consumer;

/** Posts the error state of a call to AllEPViewModel.c. */
public class h5 implements Consumer<Throwable> {
    private final AllEPViewModel viewModel;

    public h5(AllEPViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable error) {
        viewModel.c.setValue(ApiResponse.error(error));
    }
}
