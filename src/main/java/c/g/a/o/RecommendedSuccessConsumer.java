/*
 * Acts as the success callback that wraps a RecommendedByTagModel.RecommendedByTagResponse in
 * ApiResponse.success and sets it on HomeViewModel.recommendedByTag, replacing the loading state.
 */
package c.g.a.o;

import com.seltelor.thaitv3android.model.search.RecommendedByTagModel;
import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.functions.Consumer;

/** Posts the success state of a call to HomeViewModel.recommendedByTag. */
public class RecommendedSuccessConsumer implements Consumer<RecommendedByTagModel.RecommendedByTagResponse> {
    private final HomeViewModel viewModel;

    public RecommendedSuccessConsumer(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(RecommendedByTagModel.RecommendedByTagResponse data) {
        // setValue needs the main thread, as in the other recommendedByTag consumers.
        viewModel.recommendedByTag.setValue(ApiResponse.success(data));
    }
}
