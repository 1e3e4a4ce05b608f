/*
 * Keeps references to a program list screen's views, found once by id under the inflated root,
 * plus its layout's view model variable: title, list, back view, header, progress bar, and an
 * error panel with text and retry.
 */
package c.f.a.e;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelor.thaitv3android.R;

import c.f.a.o.NewsProgramListViewModel;

/** Binding of news_program_other_fragment. */
public class NewsProgramOtherFragmentBinding extends ViewDataBinding {
    public final TextView z;
    public final RecyclerView A;
    public final View v;
    public final View D;
    public final ContentLoadingProgressBar y;
    public final View x;
    public final TextView C;
    public final View B;
    /**
     * Public and mutable; null until setViewModel runs, and setting it only stores the reference
     * without refreshing any view.
     */
    public NewsProgramListViewModel viewModel;

    public NewsProgramOtherFragmentBinding(View root) {
        super(root);
        z = root.findViewById(R.id.news_title);
        A = root.findViewById(R.id.news_list);
        v = root.findViewById(R.id.news_back);
        D = root.findViewById(R.id.news_header);
        y = root.findViewById(R.id.news_progress);
        x = root.findViewById(R.id.news_error);
        C = root.findViewById(R.id.news_error_text);
        B = root.findViewById(R.id.news_retry);
    }

    /** Sets the layout's view model variable. */
    public void setViewModel(NewsProgramListViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
