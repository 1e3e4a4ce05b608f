package c.g.a.o;

import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.functions.Consumer;

/** Posts the error state of a call to AllEPViewModel.a_4. */
public class f5 implements Consumer<Throwable> {
    private final AllEPViewModel viewModel;

    public f5(AllEPViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable error) {
        viewModel.a_4.setValue(ApiResponse.error(error));
    }
}
