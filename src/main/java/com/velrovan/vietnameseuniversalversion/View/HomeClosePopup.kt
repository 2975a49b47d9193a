/*
 * Stateless callback that writes the close value into the shared popup state.
 */
package com.velrovan.vietnameseuniversalversion.view

object HomeClosePopup : () -> Unit {
    override fun invoke() {
        commonpopupvariable.value = utils.closeCommonPopup
    }
}
