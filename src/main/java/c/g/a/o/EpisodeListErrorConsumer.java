/*
 * Acts as an RxJava error callback that wraps the Throwable in ApiResponse.error and sets it on
 * AllEPViewModel.episodeList.
 */
package c.g.a.o;

import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.functions.Consumer;

/** Posts the error state of a call to AllEPViewModel.episodeList. */
public class EpisodeListErrorConsumer implements Consumer<Throwable> {
    private final AllEPViewModel viewModel;

    public EpisodeListErrorConsumer(AllEPViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable error) {
        // LiveData.setValue must run on the main thread, so the stream has to deliver its error
        // there.
        viewModel.episodeList.setValue(ApiResponse.error(error));
    }
}
