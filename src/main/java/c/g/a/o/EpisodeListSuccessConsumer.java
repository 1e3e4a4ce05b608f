/*
 * Acts as the success callback that wraps an EpisodeListModel.EpisodeList in ApiResponse.success
 * and sets it on AllEPViewModel.episodeList, replacing the loading state.
 */
package c.g.a.o;

import com.seltelor.thaitv3android.model.EpisodeListModel;
import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.functions.Consumer;

/** Posts the success state of a call to AllEPViewModel.episodeList. */
public class EpisodeListSuccessConsumer implements Consumer<EpisodeListModel.EpisodeList> {
    private final AllEPViewModel viewModel;

    public EpisodeListSuccessConsumer(AllEPViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(EpisodeListModel.EpisodeList data) {
        // setValue needs the main thread, as in the other episodeList consumers.
        viewModel.episodeList.setValue(ApiResponse.success(data));
    }
}
