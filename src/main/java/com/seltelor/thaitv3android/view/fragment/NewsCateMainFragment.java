/*
 * Hosts a pager of news category pages built from the menu in the activity-scoped
 * NewsMenuViewModel, or a single page without tabs when a permalink argument is given. The pager
 * adapter builds each page on demand, making ProgramOthersFragment for the program category and
 * NewsCateFragment for the others, and the tabs are rebuilt whenever the menu LiveData changes. In
 * category mode, the selected tab's screen name goes to mGAManager.n at start and on each page
 * change. In permalink mode the header text comes from the title argument or, when opened from a
 * pin, from the category name the child page publishes. The back control notifies the optional
 * listener and pops the back stack.
 */
package com.seltelor.thaitv3android.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import c.f.a.e.NewsCateMainFragmentBinding;
import c.f.a.j.s2;
import c.f.a.j.w1;
import c.f.a.o.NewsMenuViewModel;

import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.model.MenuModel;
import com.google.android.material.tabs.TabLayout;

public class NewsCateMainFragment extends Fragment {
    private w1 mGAManager;
    private NewsCateMainFragmentBinding binding;
    private NewsMenuViewModel homeViewModel;
    private MenuModel.Category newsMenu;
    private s2 sPref;
    private String permalink;
    private String title;
    private boolean isFromPin;
    public static String PAGE_NAME = "category_page";
    /**
     * Static, so the last value set by any instance is seen by all; getScreenName and the page
     * listener both overwrite it.
     */
    public static String SCREEN_NAME = "";
    public static String TAG = "NewsCateMainFragment";

    /**
     * Tab to select once tabs exist; it is applied right after the pager is wired and again after
     * each menu update.
     */
    private int tabPosition = 0;
    private OnNewCateTriggersListerner listerner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.news_cate_main_fragment, container, false);
        return binding.l;
    }


    /**
     * Used by the system when it recreates this fragment (after a rotation or after the process is
     * killed): the arguments come back with it, the listener does not.
     */
    public NewsCateMainFragment() {
    }

    public NewsCateMainFragment(OnNewCateTriggersListerner listerner) {
        this.listerner = listerner;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // getInt without a default gives 0 when the key is absent, which selects the first
            // tab.
            tabPosition = getArguments().getInt("tab_position");
            permalink = getArguments().getString("permalink", "");
            title = getArguments().getString("title", "");
            isFromPin = getArguments().getBoolean("from_pin", false);
        }
        if (getActivity() != null) {
            sPref = new s2(getActivity());
            homeViewModel = new ViewModelProvider(getActivity()).get(NewsMenuViewModel.class);
            newsMenu = homeViewModel.e.getValue();
            // Pages live in the child fragment manager, while the parent manager goes along
            // separately for ProgramOthersFragment; sPref.m() becomes the lang that tab titles
            // compare with "th".
            PagerAdapter categoryPagerAdapter = new PagerAdapter(getChildFragmentManager(), 0, newsMenu, permalink, getFragmentManager(), sPref.m());
            // A menu the LiveData already holds is read above; the observer, bound to this view,
            // delivers it again once the view starts, or later when it arrives. The tabs are built
            // from it either way.
            homeViewModel.e.observe(getViewLifecycleOwner(), menu -> {
                if (getActivity() != null && isAdded()) {
                    // Updates both the field the analytics code reads and the adapter's copy, then
                    // reselects the stored tab on the rebuilt tab list.
                    newsMenu = categoryPagerAdapter.newsMenu = menu;
                    categoryPagerAdapter.notifyDataSetChanged();
                    selectTabPosition(tabPosition);
                }
            });
            binding.x.setAdapter(categoryPagerAdapter);
            binding.y.setupWithViewPager(binding.x);
            // Selects the stored tab now if the menu was already present; with no menu, getCount
            // is 0, there are no tabs, and the observer does the selection later.
            selectTabPosition(tabPosition);
            binding.v.setOnClickListener(view1 -> {
                // Notifies the listener (a recreated fragment has none) before popping the back stack.
                if (listerner != null)
                    listerner.onNewCateTriggers();
                if (getFragmentManager() != null)
                    getFragmentManager().popBackStack();
            });
            mGAManager = new w1(getContext(),getActivity());
            // Analytics run only in category mode with a menu already loaded; if the menu arrives
            // later through the observer, no initial screen name is sent and no page listener is
            // attached.
            if(permalink.equals("")) {
                if (newsMenu != null && newsMenu.getCategories() != null) {
                    // If the selected category's cate_type is news_programs, its GA key is sent
                    // directly and stored in SCREEN_NAME; any other type goes through
                    // getScreenName, which reads and stores the same key.
                    if (newsMenu.getCategories().get(binding.y.getSelectedTabPosition()).getCate_type().equalsIgnoreCase("news_programs")) {
                        String screenName = newsMenu.getCategories().get(binding.y.getSelectedTabPosition()).getCate_ga_key();
                        mGAManager.n(screenName, PAGE_NAME);
                        SCREEN_NAME = screenName;
                    } else {
                        mGAManager.n(getScreenName(), PAGE_NAME);
                    }
                    binding.x.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {

                            // Reads the tab layout's selected position rather than the position
                            // argument.
                            if (newsMenu.getCategories().get(binding.y.getSelectedTabPosition()).getCate_type().equalsIgnoreCase("news_programs")) {
                                String screenName = newsMenu.getCategories().get(binding.y.getSelectedTabPosition()).getCate_ga_key();
                                mGAManager.n(screenName, PAGE_NAME);
                                SCREEN_NAME = screenName;
                            } else {
                                mGAManager.n(getScreenName(), PAGE_NAME);
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }
            } else {
                // Permalink mode shows a single page, so the tabs are hidden and the header text
                // is set instead.
                binding.y.setVisibility(View.GONE);
                if(isFromPin) {
                    // Follows the category name that NewsCateFragment sets on homeViewModel.k
                    // after its first page loads.
                    homeViewModel.k.observe(getViewLifecycleOwner(), new Observer<String>() {
                        @Override
                        public void onChanged(String s) {
                            binding.w.setText(s);
                        }
                    });
                } else {
                    binding.w.setText(title);
                }
            }
        }
    }

    private String getScreenName() {
        // Returns an empty string when there are no categories; otherwise it also stores the key
        // in the shared SCREEN_NAME.
        if (newsMenu.getCategories() == null) return "";
        SCREEN_NAME = newsMenu.getCategories().get(binding.y.getSelectedTabPosition()).getCate_ga_key();
        return SCREEN_NAME;
    }

    private void selectTabPosition(int tabPosition) {
        TabLayout.Tab tab = binding.y.getTabAt(tabPosition);
        // getTabAt gives null for a position with no tab, such as before the menu has produced any
        // tabs.
        if (tab != null)
            tab.select();
    }

    /**
     * Keeps the menu, permalink and lang given at construction; only newsMenu is replaced later,
     * by the outer observer, after which notifyDataSetChanged recounts the pages.
     */
    public static class PagerAdapter extends FragmentStatePagerAdapter {

        private MenuModel.Category newsMenu;
        private FragmentManager fragmentManager;
        private String permalink;
        private String lang;

        public PagerAdapter(FragmentManager manager, int behavior, MenuModel.Category newsMenu, String permalink, FragmentManager fragmentManager, String lang) {
            super(manager, behavior);
            this.fragmentManager = fragmentManager;
            this.newsMenu = newsMenu;
            this.permalink = permalink;
            this.lang = lang;
        }

        @Override
        public int getCount() {
            // Example: an empty permalink and a menu with 5 categories give 5 pages; a non-empty
            // permalink gives 1 page whether or not a menu exists; an empty permalink with no menu
            // gives 0.
            if(newsMenu != null && permalink.equals("")) {
                return newsMenu.getCategories().size();
            } else if (!permalink.equals("")) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
                // Category pages get cate_key and endpoint, which NewsCateFragment uses to pick
                // its category request, while a permalink page gets only the permalink.
                if(newsMenu != null && permalink.equals("")) {
                    bundle.putString("cate_key", newsMenu.getCategories().get(position).getCate_key());
                    bundle.putString("endpoint", newsMenu.getCategories().get(position).getCate_endpoint());
                    // The category keyed "program" opens ProgramOthersFragment and passes its GA
                    // key as screen_name, and from_category_list for a recreated page.
                    if(newsMenu.getCategories().get(position).getCate_key().equalsIgnoreCase("program")) {
                        Fragment fragment = new ProgramOthersFragment(true, fragmentManager);
                        bundle.putString("screen_name",  newsMenu.getCategories().get(position).getCate_ga_key());
                        bundle.putBoolean("from_category_list", true);
                        fragment.setArguments(bundle);
                        return fragment;
                    }
                } else if (!permalink.equals("")) {
                    bundle.putString("permalink", permalink);
                }
                NewsCateFragment fragment = new NewsCateFragment();
                fragment.setArguments(bundle);
                return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A lang of "th", in any letter case, picks the Thai name and any other value the
            // English one; with no menu the title is empty.
            return (newsMenu != null) ? (lang.equalsIgnoreCase("th") ? newsMenu.getCategories().get(position).getCate_th() : newsMenu.getCategories().get(position).getCate_en()) : "";
        }
    }

    public interface OnNewCateTriggersListerner {
        void onNewCateTriggers();
    }
}
