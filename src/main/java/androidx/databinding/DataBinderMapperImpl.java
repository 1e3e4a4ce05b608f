/*
 * Turns a layout resource id into the binding object for that layout, built around a root view
 * that has already been inflated. One static method does all the work. It is a switch over layout
 * constants, where each case constructs one binding type from one of three packages. Any id
 * without a case ends in an exception rather than a null result.
 */
package androidx.databinding;

import android.view.View;

import com.seltelor.thaitv3android.R;

import c.f.a.e.NewsCateFragmentBinding;
import c.f.a.e.NewsProgramFragmentBinding;
import c.f.a.e.NewsCateMainFragmentBinding;
import c.f.a.e.NewsProgramOtherFragmentBinding;
import c.f.a.e.NewsMainFragmentBinding;
import c.g.a.e.AllepFragmentBinding;
import c.g.a.e.HomeFragmentBinding;

/** Creates the app's binding class for each of its data-bound layouts. */
public class DataBinderMapperImpl {
    /**
     * Callers pass the root of the layout they inflated together with its id. The id chooses the
     * binding class, and the root is handed unchanged to that class's constructor. Java case
     * labels must be constant expressions, so each R.layout value used here has to be a
     * compile-time constant.
     */
    static ViewDataBinding getDataBinder(View root, int layoutId) {
        switch (layoutId) {
            case R.layout.news_main_fragment: return new NewsMainFragmentBinding(root);
            case R.layout.news_cate_main_fragment: return new NewsCateMainFragmentBinding(root);
            case R.layout.news_cate_fragment: return new NewsCateFragmentBinding(root);
            case R.layout.news_program_fragment: return new NewsProgramFragmentBinding(root);
            case R.layout.news_program_other_fragment: return new NewsProgramOtherFragmentBinding(root);
            case R.layout.home_fragment:
                return new HomeFragmentBinding(root);
            case R.layout.allep_fragment:
                return new AllepFragmentBinding(root);
            case R.layout.activity_fandom_home:
                return new c.b.a.d.ActivityFandomHomeBinding(root);
            case R.layout.activity_campaign_list:
                return new c.b.a.d.ActivityCampaignListBinding(root);
            case R.layout.activity_event_list:
                return new c.b.a.d.ActivityEventListBinding(root);
            case R.layout.activity_fandom_artist:
                return new c.b.a.d.ActivityFandomArtistBinding(root);
            case R.layout.fragment_artist_info:
                return new c.b.a.d.FragmentArtistInfoBinding(root);
            case R.layout.fragment_fandom:
                return new c.b.a.d.FragmentFandomBinding(root);
            case R.layout.fragment_fandom_item:
                return new c.b.a.d.FragmentFandomItemBinding(root);
            // The message carries the layout's resource name rather than its number. For an id
            // that names no resource at all, getResourceName itself throws before this exception
            // is built.
            default:
                throw new IllegalArgumentException("no binding for layout " + root.getResources().getResourceName(layoutId));
        }
    }
}
