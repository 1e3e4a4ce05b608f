package c.g.a.o;

import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.functions.Consumer;

/** Posts the error state of a call to ck.c. */
public class h5 implements Consumer<Throwable> {
    private final ck viewModel;

    public h5(ck viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable error) {
        viewModel.c.setValue(ApiResponse.error(error));
    }
}
