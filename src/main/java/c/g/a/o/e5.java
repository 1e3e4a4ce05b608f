package c.g.a.o;

import com.seltelor.thaitv3android.model.EpisodeListModel;
import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.functions.Consumer;

/** Posts the success state of a call to ck.a_4. */
public class e5 implements Consumer<EpisodeListModel.EpisodeList> {
    private final ck viewModel;

    public e5(ck viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(EpisodeListModel.EpisodeList data) {
        viewModel.a_4.setValue(ApiResponse.success(data));
    }
}
