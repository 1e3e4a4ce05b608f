package c.f.a.o;

import com.seltelor.thaitv3android.networking.ApiResponse;
import com.seltelor.thaitv3android.model.newshome.HotIssueModel;

import io.reactivex.functions.Consumer;

/** Posts the hot-issue call's state to the news view model. */
public class nc implements Consumer<HotIssueModel> {
    private final NewsHomeViewModel a;

    public nc(NewsHomeViewModel viewModel) {
        a = viewModel;
    }

    @Override
    public void accept(HotIssueModel value) {
        a.f.setValue(ApiResponse.success(value));
    }
}
