package c.b.a.m;

import com.seltelor.thaitv3android.model.fandomhome.NewFeedModel;
import com.seltelor.thaitv3android.networking.ApiResponse;

import io.reactivex.functions.Consumer;

/** Posts the news feed's success state to the artist view model. */
public class NewFeedLoaded implements Consumer<NewFeedModel> {
    private final ArtistViewModel viewModel;

    public NewFeedLoaded(ArtistViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(NewFeedModel data) {
        // Replaces any loading or error state. setValue needs the main thread, unlike postValue.
        viewModel.newFeedResult.setValue(ApiResponse.success(data));
    }
}
