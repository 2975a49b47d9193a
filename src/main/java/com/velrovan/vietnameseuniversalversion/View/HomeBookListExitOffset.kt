package com.velrovan.vietnameseuniversalversion.view

/**
 * Same identity mapping as HomeBookListEnterOffset, so 5 maps to 5.
 */
internal object HomeBookListExitOffset : (Int) -> Int {
    override fun invoke(i: Int): Int {
        return i
    }
}
