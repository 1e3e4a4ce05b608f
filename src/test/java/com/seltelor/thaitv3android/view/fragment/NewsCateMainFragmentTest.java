/*
 * Robolectric tests of the news sub-category screen. Opened by tab position, it shows one tab per
 * menu category; opened by permalink, it shows a single list under a title. Before each test,
 * loadMenu() fills the host's NewsMenuViewModel and puts one category into e, which the screen
 * observes to build its tabs; one test opens the screen first and loads the menu afterwards. The
 * back callback passed to the constructor is recorded in triggers, and page() reads the fragment
 * the ViewPager holds for its current tab.
 */
package com.seltelor.thaitv3android.view.fragment;

import static com.seltelor.thaitv3android.view.fragment.NewsScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.seltelor.thaitv3android.Loads;
import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.model.MenuModel;
import com.seltelor.thaitv3android.networking.Status;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.ApiServer;
import c.f.a.o.NewsMenuViewModel;

@RunWith(RobolectricTestRunner.class)
public class NewsCateMainFragmentTest {
    private final NewsScreens.Host host = NewsScreens.host();
    /**
     * Gets one "back" entry each time the callback given to the constructor runs, so a test can
     * tell whether it ran.
     */
    private final List<String> triggers = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        ApiServer.start();
    }

    @Before
    public void loadMenu() {
        loadMenu(host);
    }

    /** The news home has loaded the menu and handed its news entry on. */
    private static void loadMenu(NewsScreens.Host host) {
        NewsMenuViewModel menu = new ViewModelProvider(host).get(NewsMenuViewModel.class);
        // g() and d() run before the wait, and c_4 holds the menu response once its status is
        // SUCCESS.
        menu.g();
        menu.d();
        Loads.until(() -> menu.c_4.getValue().status == Status.SUCCESS);
        // The response's category at index 1 is put into e, which the tabs below are built from.
        menu.e.setValue(((MenuModel.MenuResponse) menu.c_4.getValue().data).getResult().getCategories().get(1));
    }

    private View open(Object... arguments) {
        // The returned text list is not used.
        View screen = NewsScreens.open(host, new NewsCateMainFragment(() -> triggers.add("back")), arguments).requireView();
        texts(screen);
        return screen;
    }

    private Fragment page(View screen) {
        ViewPager pager = screen.findViewById(R.id.news_pager);
        // instantiateItem returns the fragment the adapter already holds for that position, so
        // this reads the page on screen instead of making a new one.
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    @Test
    public void tabsOfTheNewsSubCategoriesOpenAtTheGivenTabAndReportEachPage() {
        // Argument values mix types: tab_position is an int and from_pin a boolean.
        View screen = open("tab_position", 1, "permalink", "", "title", "", "from_pin", false);

        TabLayout tabs = screen.findViewById(R.id.news_tabs);
        // The three tabs follow the sub-categories in order, and tab_position 1 selects the
        // second.
        assertEquals(List.of("ข่าวด่วน", "การเมือง", "รายการข่าว"), List.of(tabs.getTabAt(0).getText().toString(),
                tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString()));
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals("politics", page(screen).requireArguments().getString("cate_key"));
        assertEquals("category", page(screen).requireArguments().getString("endpoint"));

        // Selecting tab 2 shows the program list, a ProgramOthersFragment without its header, and
        // both pages' screen views reach analytics.
        tabs.getTabAt(2).select();
        texts(screen);
        assertTrue(page(screen) instanceof ProgramOthersFragment);
        assertEquals(View.GONE, page(screen).requireView().findViewById(R.id.news_header).getVisibility());
        assertEquals("news/programs", NewsCateMainFragment.SCREEN_NAME);
        assertTrue(NewsScreens.analytics().containsAll(List.of("screen_view news/politics category_page", "screen_view news/programs category_page")));
    }

    @Test
    public void tabsAreBuiltFromAMenuThatArrivesLater() {
        NewsScreens.Host later = NewsScreens.host();
        // This host had no menu when the screen opened; the menu loaded afterwards still gives
        // three tabs, with tab 2 selected.
        View screen = NewsScreens.open(later, new NewsCateMainFragment(() -> triggers.add("back")),
                "tab_position", 2, "permalink", "", "title", "", "from_pin", false).requireView();
        loadMenu(later);

        TabLayout tabs = screen.findViewById(R.id.news_tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals(2, tabs.getSelectedTabPosition());
    }

    @Test
    public void tabsAndTheirProgramPageComeBackWhenTheActivityIsRecreated() {
        ActivityController<NewsScreens.Host> controller = Robolectric.buildActivity(NewsScreens.Host.class).setup();
        loadMenu(controller.get());
        NewsScreens.open(controller.get(), new NewsCateMainFragment(() -> triggers.add("back")),
                "tab_position", 2, "permalink", "", "title", "", "from_pin", false);

        // After recreate(), the fragment manager restores the screen, and the selected tab, the
        // program page and its list come back.
        View screen = NewsScreens.shown(controller.recreate().get()).requireView();
        assertEquals(2, ((TabLayout) screen.findViewById(R.id.news_tabs)).getSelectedTabPosition());
        View programs = page(screen).requireView();
        assertEquals(View.GONE, programs.findViewById(R.id.news_header).getVisibility());
        Loads.until(() -> texts(screen).contains("Evening News"));
        ((RecyclerView) programs.findViewById(R.id.news_list)).findViewHolderForAdapterPosition(2).itemView.performClick();
        // Row 2 of the restored program list opens a NewsProgramFragment, which is then popped.
        assertTrue(NewsScreens.shown(controller.get()) instanceof NewsProgramFragment);
        controller.get().getSupportFragmentManager().popBackStackImmediate();

        // The restored screen still leaves on back, but triggers stays empty because the callback
        // belonged to the instance built before recreation.
        screen.findViewById(R.id.news_back).performClick();
        assertEquals(null, NewsScreens.shown(controller.get()));
        assertTrue(triggers.isEmpty());
    }

    @Test
    public void aClosedScreenNoLongerObservesTheMenu() {
        View screen = open("tab_position", 0, "permalink", "", "title", "", "from_pin", false);
        screen.findViewById(R.id.news_back).performClick();
        // Runs the pending removal now, so the screen is gone before its observers are checked.
        host.getSupportFragmentManager().executePendingTransactions();

        assertFalse(new ViewModelProvider(host).get(NewsMenuViewModel.class).e.hasObservers());
    }

    @Test
    public void permalinkPageHasOneListUnderItsTitleOrTheLoadedCategoryName() {
        // With a permalink there are no tabs; the given title is shown, and the single page
        // receives the permalink.
        View titled = open("permalink", "news/breaking", "title", "Breaking", "from_pin", false);
        assertEquals(View.GONE, titled.findViewById(R.id.news_tabs).getVisibility());
        assertEquals("Breaking", ((android.widget.TextView) titled.findViewById(R.id.news_title)).getText().toString());
        assertEquals("news/breaking", page(titled).requireArguments().getString("permalink"));

        // With from_pin and an empty title, the title is filled in later from the loaded category
        // name.
        View pinned = open("permalink", "news/politics", "title", "", "from_pin", true);
        Loads.until(() -> "การเมือง".equals(((android.widget.TextView) pinned.findViewById(R.id.news_title)).getText().toString()));
    }

    @Test
    public void backTellsTheNewsHomeAndLeaves() {
        View screen = open("permalink", "news/breaking", "title", "Breaking", "from_pin", false);

        screen.findViewById(R.id.news_back).performClick();
        // Runs pending transactions, so the removal is done before the container is checked.
        host.getSupportFragmentManager().executePendingTransactions();

        // Back runs the callback exactly once and removes the screen from fragment_container.
        assertEquals(List.of("back"), triggers);
        assertEquals(null, host.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }
}
