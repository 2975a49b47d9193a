package com.velrovan.vietnameseuniversalversion.viewModel

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import com.velrovan.vietnameseuniversalversion.BibleApplication
import com.velrovan.vietnameseuniversalversion.Entity.roomEntity.popupimageentity

/** The popup images kept in the app's database, handed by home to the screens that show them. */
class popupimageEntity_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = (application as BibleApplication).database.popupimagedao()

    /** The number of images kept, a state so that a popup drawn before they came shows them. */
    private val count = mutableStateOf(dao.count())

    /** Whether workWithImageDownload has asked the server for them. */
    var requested = false

    fun checkIfTheImageIsHere(): Boolean = count.value > 0

    fun getNonLoadedANDLoadedImage(loaded: Boolean): List<popupimageentity> = dao.byLoaded(loaded)

    fun updateLoadedImage(loaded: Boolean, id: Int) = dao.setLoaded(loaded, id)

    fun save(images: List<popupimageentity>) {
        dao.insert(images)
        count.value = dao.count()
    }
}
