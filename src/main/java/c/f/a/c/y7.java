/*
 * Shows program items as rows labelled by program name; a tap passes only the program permalink to
 * the listener.
 */
package c.f.a.c;

import com.seltelor.thaitv3android.model.newshome.OtherItem;

/** Program rows of the news home. */
public class y7 extends RowAdapter<OtherItem> {
    private final OnProgramClickListener listener;

    public interface OnProgramClickListener {
        void onProgramOtherItemClick(String permalink);

        void onProgramItemClick(int id, int newsId);
    }

    y7(OnProgramClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String text(OtherItem item) {
        return item.getProgram_name();
    }

    @Override
    protected void click(OtherItem item, int position) {
        // The item's id and the row position are not passed on, only its permalink.
        listener.onProgramOtherItemClick(item.getProgram_permalink());
    }
}
