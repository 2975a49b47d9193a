/*
 * An identity function on Int: each value passed comes back unchanged.
 */
package com.velrovan.vietnameseuniversalversion.navigation

internal object AudioPlayerEnterOffset : (Int) -> Int {
    override fun invoke(it: Int): Int {
        return it
    }
}
