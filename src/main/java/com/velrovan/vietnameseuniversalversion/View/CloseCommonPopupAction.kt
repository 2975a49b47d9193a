/*
 * Closes the common popup by setting its shared state to utils.closeCommonPopup.
 */
package com.velrovan.vietnameseuniversalversion.view

val CloseCommonPopupAction: Function0<Unit> = {
    commonpopupvariable.value = utils.closeCommonPopup
}
