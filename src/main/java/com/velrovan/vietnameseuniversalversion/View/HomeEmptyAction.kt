/*
 * Stateless no-argument callback; invoking it has no effect.
 */
package com.velrovan.vietnameseuniversalversion.view

object HomeEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
