/*
 * Callback that resets the shared popup value, then closes this activity and those below it in its
 * task.
 */
package com.velrovan.vietnameseuniversalversion.view

import com.velrovan.vietnameseuniversalversion.MainActivity

class HomeCloseApp(private val mainActivity: MainActivity) : () -> Unit {
    override fun invoke() {
        commonpopupvariable.value = utils.closeCommonPopup
        mainActivity.finishAffinity();
        mainActivity.finish();
    }
}
