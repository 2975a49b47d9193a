package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/** State of the verse image editor, provided by Koin to MainActivity and the editor screens. */
class EditImageViewModel : ViewModel() {
    val text = mutableStateOf("")

    /** In sp on the editor's square. */
    val size = mutableStateOf(16)

    /** An ARGB colour. */
    val colour = mutableStateOf(0xFFFFFFFF.toInt())

    /** From 0, the top, to 1, the bottom. */
    val place = mutableStateOf(0.5f)
}
