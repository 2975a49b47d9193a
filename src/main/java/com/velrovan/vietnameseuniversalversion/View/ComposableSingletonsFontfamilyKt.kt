package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import kotlin.Unit

internal object ComposableSingletonsFontfamilyKt {
    /**
     * The LazyItemScope receiver means this can only be passed as a lazy list item block. Key
     * 1210983309 matches the key used in ComposableSingletonsFontfamilyKt1.
     * Unwrapped: Kotlin's cast checks a ComposableLambda's arity as that of its first interface, Function2.
     */
    internal val lambda_1: Function3<LazyItemScope, Composer, Int, Unit> = ComposableSingletonsFontfamilyKt1
}
