/*
 * Implements FandomAlertDialog.Listener with both callbacks empty, so submit and cancel clicks
 * have no effect.
 */
package com.seltelor.thaitv3android.view.activity.fandom

import c.b.a.l.FandomAlertDialog

class ShowLoginDialogListener : FandomAlertDialog.Listener   {
    override fun dialogOnSubmitBtnClick(username: String?) {

    }
    override fun dialogOnCancelBtnClick() {

    }
}
