/*
 * Maps an offset to itself unchanged, so 3 yields 3.
 */
package com.velrovan.vietnameseuniversalversion.view

internal object HomeBookListEnterOffset : (Int) -> Int {
    override fun invoke(i: Int): Int {
        return i
    }
}
