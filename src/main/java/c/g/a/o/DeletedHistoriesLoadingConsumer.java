/*
 * Acts as a doOnSubscribe hook: when the subscription starts, it sets ApiResponse.loading on
 * HomeViewModel.deletedHistories, before any result or error arrives.
 */
package c.g.a.o;

import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** Posts the loading state of a call to HomeViewModel.deletedHistories. */
public class DeletedHistoriesLoadingConsumer implements Consumer<Disposable> {
    private final HomeViewModel viewModel;

    public DeletedHistoriesLoadingConsumer(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable disposable) {
        // The Disposable is not used; its arrival only marks that the call has started.
        viewModel.deletedHistories.setValue(ApiResponse.loading());
    }
}
