package com.velrovan.vietnameseuniversalversion.view

import androidx.lifecycle.ViewModel

/** State of the verse image editor, provided by Koin to MainActivity and the editor screens. */
class EditImageViewModel : ViewModel()
