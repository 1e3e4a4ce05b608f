package com.seltelor.thaitv3android.view.activity.fandom

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/** Base of the fandom screens: their header and floating button. */
open class BaseFandomActivity : AppCompatActivity() {
    /** Titles the header; index is the screen's place in the fandom sub menu (0 home, 1 campaigns, 3 artists, 4 events). */
    fun initHeader(header: Toolbar, index: Int, @StringRes title: Int) {
        // The title is a string resource id, resolved in the current locale.
        header.title = getString(title)
    }

    /** The fandom pages show no floating button unless the backend configures one; none is. */
    fun setFloatingButton(page: String) {}
}
