/*
 * Acts as the success callback that wraps the CWDeleteModel result in ApiResponse.success and sets
 * it on HomeViewModel.deletedHistories, replacing the loading state.
 */
package c.g.a.o;

import com.seltelor.thaitv3android.model.CWDeleteModel;
import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.functions.Consumer;

/** Posts the success state of a call to HomeViewModel.deletedHistories. */
public class DeletedHistoriesSuccessConsumer implements Consumer<CWDeleteModel> {
    private final HomeViewModel viewModel;

    public DeletedHistoriesSuccessConsumer(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(CWDeleteModel data) {
        // setValue needs the main thread, as in the other two deletedHistories consumers.
        viewModel.deletedHistories.setValue(ApiResponse.success(data));
    }
}
