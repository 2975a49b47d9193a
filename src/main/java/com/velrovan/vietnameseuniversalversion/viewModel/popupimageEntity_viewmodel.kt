package com.velrovan.vietnameseuniversalversion.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The popup images, handed by home to the screens that show them. */
class popupimageEntity_viewmodel(application: Application) : AndroidViewModel(application)
