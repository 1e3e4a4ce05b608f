package com.seltelor.thaitv3android.view.activity.fandom

import c.b.a.l.g2

/**
 * Both callbacks do nothing, so submit and cancel have no effect.
 */
class ShowLoginDialogListener : g2.a   {
    override fun dialogOnSubmitBtnClick(username: String?) {

    }
    override fun dialogOnCancelBtnClick() {

    }
}
