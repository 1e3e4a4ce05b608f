package c.g.a.o;

import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** Posts the loading state of a call to ck.c. */
public class b5 implements Consumer<Disposable> {
    private final ck viewModel;

    public b5(ck viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable disposable) {
        viewModel.c.setValue(ApiResponse.loading());
    }
}
