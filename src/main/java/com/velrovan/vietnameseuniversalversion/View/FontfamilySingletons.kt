package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import kotlin.Unit

internal object FontfamilySingletons {
    /**
     * The LazyItemScope receiver means this can only be passed as a lazy list item block. Key
     * 1210983309 matches the key used in FontfamilyLoadingIndicator.
     * Unwrapped: Kotlin's cast checks a ComposableLambda's arity as that of its first interface, Function2.
     */
    internal val loadingIndicator: Function3<LazyItemScope, Composer, Int, Unit> = FontfamilyLoadingIndicator
}
