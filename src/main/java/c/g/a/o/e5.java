package c.g.a.o;

import com.seltelor.thaitv3android.model.EpisodeListModel;
import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.functions.Consumer;

/** Posts the success state of a call to AllEPViewModel.a_4. */
public class e5 implements Consumer<EpisodeListModel.EpisodeList> {
    private final AllEPViewModel viewModel;

    public e5(AllEPViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(EpisodeListModel.EpisodeList data) {
        viewModel.a_4.setValue(ApiResponse.success(data));
    }
}
