package c.f.a.c;

import com.seltelor.thaitv3android.model.newshome.OtherItem;

/** Program rows of the news home. */
public class y7 extends RowAdapter<OtherItem> {
    private final b listener;

    public interface b {
        void onProgramOtherItemClick(String permalink);

        void onProgramItemClick(int id, int newsId);
    }

    y7(b listener) {
        this.listener = listener;
    }

    @Override
    protected String text(OtherItem item) {
        return item.getProgram_name();
    }

    @Override
    protected void click(OtherItem item, int position) {
        listener.onProgramOtherItemClick(item.getProgram_permalink());
    }
}
