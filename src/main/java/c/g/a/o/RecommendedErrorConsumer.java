/*
 * Acts as an RxJava error callback that wraps the Throwable in ApiResponse.error and sets it on
 * HomeViewModel.recommendedByTag.
 */
package c.g.a.o;

import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.functions.Consumer;

/** Posts the error state of a call to HomeViewModel.recommendedByTag. */
public class RecommendedErrorConsumer implements Consumer<Throwable> {
    private final HomeViewModel viewModel;

    public RecommendedErrorConsumer(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable error) {
        // LiveData.setValue must run on the main thread, so the stream has to deliver its error
        // there.
        viewModel.recommendedByTag.setValue(ApiResponse.error(error));
    }
}
