/*
 * Acts as an RxJava error callback that wraps the Throwable in ApiResponse.error and sets it on
 * AllEPViewModel.videoHistories.
 */
package c.g.a.o;

import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.functions.Consumer;

/** Posts the error state of a call to AllEPViewModel.videoHistories. */
public class VideoHistoriesErrorConsumer implements Consumer<Throwable> {
    private final AllEPViewModel viewModel;

    public VideoHistoriesErrorConsumer(AllEPViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable error) {
        // LiveData.setValue must run on the main thread, so the stream has to deliver its error
        // there.
        viewModel.videoHistories.setValue(ApiResponse.error(error));
    }
}
