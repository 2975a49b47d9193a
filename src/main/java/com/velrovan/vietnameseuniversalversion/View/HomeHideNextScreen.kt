/*
 * Stateless callback that sets the shared nextscreen flag to false.
 */
package com.velrovan.vietnameseuniversalversion.view

object HomeHideNextScreen : () -> Unit {
    override fun invoke() {
        nextscreen.value = false
    }
}
