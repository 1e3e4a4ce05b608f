package c.g.a.o;

import com.seltelor.thaitv3android.networking.ApiResponse;
import com.seltelor.thaitv3android.networking.model.membership.VideoHistoriesDto;

import io.reactivex.functions.Consumer;

/** Posts the success state of a call to AllEPViewModel.c. */
public class a5 implements Consumer<VideoHistoriesDto.VideoHistories> {
    private final AllEPViewModel viewModel;

    public a5(AllEPViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(VideoHistoriesDto.VideoHistories data) {
        viewModel.c.setValue(ApiResponse.success(data));
    }
}
