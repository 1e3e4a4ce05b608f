/*
 * Acts as an RxJava error callback that wraps the Throwable in ApiResponse.error and sets it on
 * the deletedHistories LiveData of the HomeViewModel it was built with.
 */
package c.g.a.o;

import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.functions.Consumer;

/** Posts the error state of a call to HomeViewModel.deletedHistories. */
public class DeletedHistoriesErrorConsumer implements Consumer<Throwable> {
    private final HomeViewModel viewModel;

    public DeletedHistoriesErrorConsumer(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable error) {
        // LiveData.setValue must run on the main thread, so the stream has to deliver its error
        // there.
        viewModel.deletedHistories.setValue(ApiResponse.error(error));
    }
}
