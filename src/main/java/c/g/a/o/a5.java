package c.g.a.o;

import com.seltelor.thaitv3android.networking.ApiResponse;
import com.seltelor.thaitv3android.networking.model.membership.VideoHistoriesDto;

import io.reactivex.functions.Consumer;

/** Posts the success state of a call to ck.c. */
public class a5 implements Consumer<VideoHistoriesDto.VideoHistories> {
    private final ck viewModel;

    public a5(ck viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(VideoHistoriesDto.VideoHistories data) {
        viewModel.c.setValue(ApiResponse.success(data));
    }
}
