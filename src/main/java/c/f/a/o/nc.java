/*
 * Receives a loaded HotIssueModel and sets ApiResponse.success of it on the view model's f, the
 * same field that the loading and error consumers in this package write.
 */
package c.f.a.o;

import com.seltelor.thaitv3android.networking.ApiResponse;
import com.seltelor.thaitv3android.model.newshome.HotIssueModel;

import io.reactivex.functions.Consumer;

/** Posts the hot-issue call's state to the news view model. */
public class nc implements Consumer<HotIssueModel> {
    private final NewsHomeViewModel viewModel;

    public nc(NewsHomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(HotIssueModel value) {
        viewModel.f.setValue(ApiResponse.success(value));
    }
}
