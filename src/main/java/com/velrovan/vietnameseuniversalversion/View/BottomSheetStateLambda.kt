package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.material.ModalBottomSheetValue
import kotlin.jvm.internal.Lambda

// Confirm-state-change callback for the bottom sheet state: rejects every transition
private object BottomSheetStateLambda : Lambda<Boolean>(1),
    Function1<ModalBottomSheetValue, Boolean> {
    /**
     * The requested value is never read, so Hidden, Expanded and HalfExpanded are refused alike.
     */
    override fun invoke(it: ModalBottomSheetValue): Boolean {
        return false
    }
}
