package c.g.a.o;

import com.seltelor.thaitv3android.model.CWDeleteModel;
import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.functions.Consumer;

/** Posts the success state of a call to ek.m. */
public class s5 implements Consumer<CWDeleteModel> {
    private final ek viewModel;

    public s5(ek viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(CWDeleteModel data) {
        viewModel.m.setValue(ApiResponse.success(data));
    }
}
