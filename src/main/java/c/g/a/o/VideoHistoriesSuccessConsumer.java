/*
 * Acts as the success callback that wraps a VideoHistoriesDto.VideoHistories result in
 * ApiResponse.success and sets it on AllEPViewModel.videoHistories, replacing the loading state.
 */
package c.g.a.o;

import com.seltelor.thaitv3android.networking.ApiResponse;
import com.seltelor.thaitv3android.networking.model.membership.VideoHistoriesDto;

import io.reactivex.functions.Consumer;

/** Posts the success state of a call to AllEPViewModel.videoHistories. */
public class VideoHistoriesSuccessConsumer implements Consumer<VideoHistoriesDto.VideoHistories> {
    private final AllEPViewModel viewModel;

    public VideoHistoriesSuccessConsumer(AllEPViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(VideoHistoriesDto.VideoHistories data) {
        // setValue needs the main thread, as in the other videoHistories consumers.
        viewModel.videoHistories.setValue(ApiResponse.success(data));
    }
}
