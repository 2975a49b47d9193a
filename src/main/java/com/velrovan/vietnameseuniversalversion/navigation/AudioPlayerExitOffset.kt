package com.velrovan.vietnameseuniversalversion.navigation

/**
 * Same identity mapping as AudioPlayerEnterOffset: -120 gives -120.
 */
internal object AudioPlayerExitOffset : (Int) -> Int {
    override fun invoke(it: Int): Int {
        return it
    }
}
