/*
 * Builds a single-choice list of the current month and the eleven before it. The entry matching
 * the ARG_MONTH and ARG_YEAR arguments is preselected. A tap sends that month and year to the
 * parent fragment and closes the dialog.
 */
package c.b.a.l;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.model.MonthModel;

import java.util.Calendar;

import c.b.a.k.TimeUtils;

/** Month selector of the ranking: the last twelve months; the chosen one goes to the parent fragment. */
public class MonthSelectorDialog extends DialogFragment {
    private static final int MONTHS = 12;

    public interface Listener {
        void dialogOnConfirm(MonthModel month, int year);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        // Only month and year are read below. The day is pinned to the first.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int[] months = new int[MONTHS];
        int[] years = new int[MONTHS];
        String[] names = new String[MONTHS];
        int checked = -1;
        // Entry 0 is this month and each later entry is one month earlier. Starting from month
        // index 1, the months run 1, 0, 11, 10 and so on, and the year drops by one at 11.
        for (int i = 0; i < MONTHS; i++) {
            months[i] = calendar.get(Calendar.MONTH);
            years[i] = calendar.get(Calendar.YEAR);
            names[i] = getString(R.string.month_year, TimeUtils.monthName(months[i]), String.valueOf(years[i]));
            // ARG_MONTH is numbered from 0 like Calendar.MONTH. A missing key reads as 0, and if
            // no entry matches, checked stays -1 and no row is preselected.
            if (months[i] == requireArguments().getInt("ARG_MONTH") && years[i] == requireArguments().getInt("ARG_YEAR")) {
                checked = i;
            }
            calendar.add(Calendar.MONTH, -1);
        }
        return new AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    ((Listener) getParentFragment()).dialogOnConfirm(new MonthModel(months[which]), years[which]);
                    // Single-choice rows do not close the dialog on tap, so it is dismissed
                    // explicitly.
                    dismiss();
                })
                .create();
    }
}
