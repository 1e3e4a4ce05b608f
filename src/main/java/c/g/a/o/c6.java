package c.g.a.o;

import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.functions.Consumer;

/** Posts the error state of a call to ek.h. */
public class c6 implements Consumer<Throwable> {
    private final ek viewModel;

    public c6(ek viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable error) {
        viewModel.h.setValue(ApiResponse.error(error));
    }
}
