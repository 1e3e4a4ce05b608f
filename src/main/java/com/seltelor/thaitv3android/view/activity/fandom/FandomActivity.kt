package com.seltelor.thaitv3android.view.activity.fandom

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.seltelor.thaitv3android.view.fragment.FandomFragment

/** The monthly star ranking: FandomFragment for the tab index and yyyyMM month it is started with. */
class FandomActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; a recreated activity gets the fragment back from the fragment
        // manager under its tag.
        if (savedInstanceState == null) {
            // Missing extras give tab 0 and the empty month "".
            val fragment = FandomFragment.newInstance(
                intent.getIntExtra("arg_tab_select_index", 0), intent.getStringExtra("arg_year_month") ?: ""
            )
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment, FandomFragment.TAG).commit()
        }
    }
}
