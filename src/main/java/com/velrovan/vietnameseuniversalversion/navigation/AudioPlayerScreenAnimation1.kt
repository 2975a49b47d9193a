package com.velrovan.vietnameseuniversalversion.navigation

/**
 * Identity mapping: returns its input unchanged, so 300 gives 300.
 */
internal object AudioPlayerScreenAnimation1 : (Int) -> Int {
    override fun invoke(it: Int): Int {
        return it
    }
}
