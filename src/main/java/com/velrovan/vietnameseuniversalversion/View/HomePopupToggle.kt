/*
 * Flips popUp_state between 0 and utils.heightforcircleshapeforcolor; any nonzero value resets to
 * 0.
 */
package com.velrovan.vietnameseuniversalversion.view

internal object HomePopupToggle : Function0<Unit> {
    override fun invoke() {
        if (popUp_state.value == 0) {
            popUp_state.value = utils.heightforcircleshapeforcolor
        } else {
            popUp_state.value = 0
        }
    }
}
