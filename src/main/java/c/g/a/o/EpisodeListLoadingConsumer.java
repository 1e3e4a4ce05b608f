/*
 * Acts as a doOnSubscribe hook: when the subscription starts, it sets ApiResponse.loading on
 * AllEPViewModel.episodeList, before any result arrives.
 */
package c.g.a.o;

import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** Posts the loading state of a call to AllEPViewModel.episodeList. */
public class EpisodeListLoadingConsumer implements Consumer<Disposable> {
    private final AllEPViewModel viewModel;

    public EpisodeListLoadingConsumer(AllEPViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable disposable) {
        // The Disposable is not used; its arrival only marks that the call has started.
        viewModel.episodeList.setValue(ApiResponse.loading());
    }
}
