package androidx.databinding;

import android.view.View;

import com.seltelor.thaitv3android.R;

import c.f.a.e.ai;
import c.f.a.e.cj;
import c.f.a.e.ei;
import c.f.a.e.ej;
import c.f.a.e.yi;
import c.g.a.e.u2;
import c.g.a.e.wc;

/** Creates the app's binding class for each of its data-bound layouts. */
public class DataBinderMapperImpl {
    static ViewDataBinding getDataBinder(View root, int layoutId) {
        switch (layoutId) {
            case R.layout.news_main_fragment: return new yi(root);
            case R.layout.news_cate_main_fragment: return new ei(root);
            case R.layout.news_cate_fragment: return new ai(root);
            case R.layout.news_program_fragment: return new cj(root);
            case R.layout.news_program_other_fragment: return new ej(root);
            case R.layout.home_fragment:
                return new wc(root);
            case R.layout.allep_fragment:
                return new u2(root);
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
            default:
                throw new IllegalArgumentException("no binding for layout " + root.getResources().getResourceName(layoutId));
        }
    }
}
