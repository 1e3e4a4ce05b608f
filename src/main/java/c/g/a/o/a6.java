package c.g.a.o;

import com.seltelor.thaitv3android.model.search.RecommendedByTagModel;
import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.functions.Consumer;

/** Posts the success state of a call to HomeViewModel.recommendedByTag. */
public class a6 implements Consumer<RecommendedByTagModel.RecommendedByTagResponse> {
    private final HomeViewModel viewModel;

    public a6(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(RecommendedByTagModel.RecommendedByTagResponse data) {
        viewModel.recommendedByTag.setValue(ApiResponse.success(data));
    }
}
