package c.b.a.l.m3;

import android.view.View;

import com.seltelor.thaitv3android.view.fragment.FandomFragment;

/** Click on the month picker's icon of the ranking screen: opens the month selector. */
public final class MonthIconClickListener implements View.OnClickListener {
    private final FandomFragment fragment;

    public MonthIconClickListener(FandomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Acts exactly like the arrow's listener, so the icon and the arrow open the same
        // selector.
        fragment.showMonthSelector(view);
    }
}
