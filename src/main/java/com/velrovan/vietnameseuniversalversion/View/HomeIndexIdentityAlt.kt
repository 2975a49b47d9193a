package com.velrovan.vietnameseuniversalversion.view

/**
 * Same identity mapping as HomeIndexIdentity, so 5 maps to 5.
 */
internal object HomeIndexIdentityAlt : (Int) -> Int {
    override fun invoke(i: Int): Int {
        return i
    }
}
