package com.velrovan.vietnameseuniversalversion.navigation

/**
 * Same identity mapping as AudioPlayerScreenAnimation1: -120 gives -120.
 */
internal object AudioPlayerScreenAnimation2 : (Int) -> Int {
    override fun invoke(it: Int): Int {
        return it
    }
}
