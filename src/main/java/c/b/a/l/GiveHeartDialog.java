/*
 * Lists heart amounts from the cost array as tappable rows. The tapped amount goes to a Listener
 * together with the optional id. The list is built in onCreateDialog from the arguments that
 * newInstance stores. The listener is looked up when a row is tapped, and the parent fragment is
 * preferred over the activity.
 */
package c.b.a.l;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.seltelor.thaitv3android.R;

/** Lets the user choose how many hearts to give to an artist (id) or, with no id, to a campaign. */
public class GiveHeartDialog extends DialogFragment {
    public interface Listener {
        void dialogOnConfirmHeart(int heart, Integer id);
    }

    private static final String ARG_ID = "id";
    private static final String ARG_COST = "cost";
    private static final String ARG_NAME = "name";

    public static GiveHeartDialog newInstance(Integer id, int[] cost, String name, String profileUrl) {
        Bundle args = new Bundle();
        // The id key is stored only when an id is given. Its presence later tells a real id apart
        // from null, because getInt would otherwise return 0.
        if (id != null) {
            args.putInt(ARG_ID, id);
        }
        args.putIntArray(ARG_COST, cost);
        args.putString(ARG_NAME, name);
        GiveHeartDialog dialog = new GiveHeartDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // cost must have been given. A null array fails on length here.
        int[] cost = args.getIntArray(ARG_COST);
        String[] amounts = new String[cost.length];
        for (int i = 0; i < cost.length; i++) {
            // One row per cost entry. For example, cost {1, 5, 10} shows three rows, and tapping
            // the second reports heart 5.
            amounts[i] = getString(R.string.give_heart_amount, cost[i]);
        }
        String name = args.getString(ARG_NAME);
        return new AlertDialog.Builder(requireContext())
                .setTitle(name != null ? name : getString(R.string.give_heart))
                .setItems(amounts, (dialog, which) -> listener().dialogOnConfirmHeart(cost[which],
                        args.containsKey(ARG_ID) ? args.getInt(ARG_ID) : null))
                .create();
    }

    private Listener listener() {
        // If the parent fragment does not implement Listener, the activity must. Otherwise the
        // cast throws ClassCastException.
        return getParentFragment() instanceof Listener ? (Listener) getParentFragment() : (Listener) requireActivity();
    }
}
