/*
 * Chooses and draws a popup illustration in Jetpack Compose: either the bundled popup_backupimage
 * drawable or a stored image loaded with Coil's SubcomposeAsyncImage. All seven composables follow
 * the same path. Each calls workWithImageDownload and reads POPUP_IMAGE_APPID from
 * utils.sharedHelper, falling back to the drawable when that value is null or empty or when
 * checkIfTheImageIsHere() is false. Otherwise it takes image lists from
 * popupimageEntity_viewmodel, picks one entry once with remember, and calls
 * updateLoadedImage(true, id) once Coil's painter is neither loading nor failed. They differ in
 * modifiers, sizes, content scale and whether getAdchanger() gates a fallback.
 */
package com.velrovan.vietnameseuniversalversion

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.vietnameseuniversalversion.Entity.roomEntity.popupimageentity
import com.velrovan.vietnameseuniversalversion.view.checkForInternet
import com.velrovan.vietnameseuniversalversion.view.getAdchanger
import com.velrovan.vietnameseuniversalversion.view.utils
import com.velrovan.vietnameseuniversalversion.view.workWithImageDownload
import com.velrovan.vietnameseuniversalversion.viewModel.popupimageEntity_viewmodel

/**
 * Uses the caller's modifier for every image it draws. Only the remote image adds 5 dp of padding
 * on each side. The MainActivity is passed to workWithImageDownload, the preference read and
 * checkForInternet.
 */
@Composable
fun imagechangeforAlert(modifier: Modifier,mainActivity: MainActivity,popupImageViewmodelObj:popupimageEntity_viewmodel){
    // Runs on every composition, before any branch is chosen, so it is reached even when only the
    // bundled drawable ends up on screen.
    workWithImageDownload(mainActivity)
    // A null or empty POPUP_IMAGE_APPID skips the view model path entirely; no image lists are
    // requested in this branch.
    if(utils.sharedHelper.getString(mainActivity,utils.POPUP_IMAGE_APPID).isNullOrEmpty()){
        // When connected, the fallback is drawn only while getAdchanger().value is false. Example:
        // no app id, connected and getAdchanger().value true leaves this slot empty.
        if( checkForInternet(mainActivity)){
            if(!getAdchanger().value) {
                Image(
                    painter = painterResource(id = R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = modifier
                )
            }
        }else{
            // Offline with no app id, the drawable is drawn without consulting getAdchanger().
            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = modifier
            )
        }
    }else{
        // When checkIfTheImageIsHere() is false, the bundled drawable stands in, again only while
        // getAdchanger().value is false.
        if(!popupImageViewmodelObj.checkIfTheImageIsHere()){
            if(!getAdchanger().value) {
                Image(
                    painter = painterResource(R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = modifier
                )
            }
        }
        else{
            //Load all the images here
            val all_inside_data = if(popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!=null && popupImageViewmodelObj.getNonLoadedANDLoadedImage(true).isNotEmpty()){
                // The condition and the result each call getNonLoadedANDLoadedImage(true) again,
                // so up to three calls run here per composition. A non-null, non-empty result
                // becomes the offline pool.
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
            }else{
                // This one-element placeholder with id -1 keeps random() below from throwing
                // NoSuchElementException on an empty list. Its id is checked later so it is never
                // passed to updateLoadedImage.
                listOf(popupimageentity(id=-1,"","","","",false))
            }
            //load the non loaded images first
            val finalImage = if(popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)!=null && popupImageViewmodelObj.getNonLoadedANDLoadedImage(false).isNotEmpty()){
                // When online, the list for false is preferred. Only if it is null or empty does
                // the list for true take its place, and if both are empty the id -1 placeholder is
                // used.
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
            }
            else{
                if(popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!=null && popupImageViewmodelObj.getNonLoadedANDLoadedImage(true).isNotEmpty()){
                    popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
                }else{
                    listOf(popupimageentity(id=-1,"","","","",false))
                }
            }
            //selecting a random here, once, so that a recomposition keeps the image shown
            val random = remember { if(checkForInternet(mainActivity)) finalImage.random() else all_inside_data.shuffled().random() }
            // With getAdchanger().value true nothing is drawn here, but the remembered pick above
            // has already been made and is kept.
            if(!getAdchanger().value) {
                // random.image is the model handed to Coil. The content lambda decides what
                // appears for each painter state.
                SubcomposeAsyncImage(
                    model = random.image,
                    contentDescription = "",
                    modifier = modifier.padding(start = 5.dp, end = 5.dp),
                    contentScale = ContentScale.Fit,
                    content = {
                        val state = painter.state
                        if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
                            // Covers both Loading and Error, so a slow or failed fetch shows the
                            // bundled drawable with the unpadded caller modifier instead of an
                            // empty area.
                            Image(
                                painter = painterResource(R.drawable.popup_backupimage),
                                "",
                                modifier
                            )
                        } else {
                            // Coil's Empty state also reaches this else branch along with Success,
                            // so the id -1 guard is what keeps the placeholder entry out of
                            // updateLoadedImage.
                            if(random.id!=-1){
                                // Keyed on random.id, so the update runs once while this content
                                // stays composed rather than on every recomposition. The true flag
                                // here matches the value passed to
                                // getNonLoadedANDLoadedImage(true) above.
                                LaunchedEffect(random.id) { popupImageViewmodelObj.updateLoadedImage(true,random.id) }
                            }
                            // Draws the painter Coil resolved, using the ContentScale.Fit and
                            // padded modifier given to SubcomposeAsyncImage.
                            SubcomposeAsyncImageContent()
                        }

                    }
                )
            }
        }
    }

}
@Composable
fun imagechangeforAlertJesus(modifier: Modifier,mainActivity: MainActivity,popupImageViewmodelObj:popupimageEntity_viewmodel){
    workWithImageDownload(mainActivity)
    // With no stored app id, the result depends only on connectivity and getAdchanger(). Connected
    // with the flag true draws nothing; disconnected always draws the drawable.
    if(utils.sharedHelper.getString(mainActivity,utils.POPUP_IMAGE_APPID).isNullOrEmpty()){
        if( checkForInternet(mainActivity)){
            if(!getAdchanger().value) {
                Image(
                    painter = painterResource(id = R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = modifier
                )
            }
        }else{
            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = modifier
            )
        }
    }else{
        // A false result means there is no stored image to choose from, so the drawable is shown
        // under the same getAdchanger() gate.
        if(!popupImageViewmodelObj.checkIfTheImageIsHere()){
            if(!getAdchanger().value) {
                Image(
                    painter = painterResource(R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = modifier
                )
            }
        }
        else{
            //Load all the images here
            val all_inside_data = if(popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!=null && popupImageViewmodelObj.getNonLoadedANDLoadedImage(true).isNotEmpty()){
                // Reached only when the list for true is non-null and non-empty; it serves as the
                // pool used when checkForInternet reports no connection.
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
            }else{
                listOf(popupimageentity(id=-1,"","","","",false))
            }
            //load the non loaded images first
            val finalImage = if(popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)!=null && popupImageViewmodelObj.getNonLoadedANDLoadedImage(false).isNotEmpty()){
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
            }
            else{
                // The online pool falls back in order: the false list, then the true list, then
                // the id -1 placeholder. Example: an empty false list and a true list holding ids
                // 3 and 7 make finalImage that two-entry list.
                if(popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!=null && popupImageViewmodelObj.getNonLoadedANDLoadedImage(true).isNotEmpty()){
                    popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
                }else{
                    listOf(popupimageentity(id=-1,"","","","",false))
                }
            }
            //selecting a random here, once, so that a recomposition keeps the image shown
            val random = remember { if(checkForInternet(mainActivity)) finalImage.random() else all_inside_data.shuffled().random() }
            if(!getAdchanger().value) {
                SubcomposeAsyncImage(
                    model = random.image,
                    contentDescription = "",
                    modifier = modifier.padding(start = 5.dp, end = 5.dp),
                    contentScale = ContentScale.Fit,
                    content = {
                        val state = painter.state
                        if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
                            Image(
                                painter = painterResource(R.drawable.popup_backupimage),
                                "",
                                modifier = modifier.height(300.dp).width(300.dp)
                            )
                        } else {
                            if(random.id!=-1){
                                // Reports the shown entry by id. Keying on the id stops the call
                                // from repeating on recompositions that keep the same entry.
                                LaunchedEffect(random.id) { popupImageViewmodelObj.updateLoadedImage(true,random.id) }
                            }
                            SubcomposeAsyncImageContent()
                        }

                    }
                )
            }
        }
    }

}
@Composable
fun imagechangeforAlertBookmark(modifier: Modifier,popupImageViewmodelObj:popupimageEntity_viewmodel,mainActivity: MainActivity){
    workWithImageDownload(mainActivity)
    // Missing app id: the bundled drawable or nothing, decided by checkForInternet and
    // getAdchanger() as in the functions above.
    if(utils.sharedHelper.getString(mainActivity,utils.POPUP_IMAGE_APPID).isNullOrEmpty()){
        if( checkForInternet(mainActivity)){
            if(!getAdchanger().value) {
                Image(
                    painter = painterResource(id = R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = modifier
                )
            }
        }else{
            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = modifier
            )
        }
    }else{
        // No stored image means the fallback drawable, shown only while getAdchanger().value is
        // false.
        if(!popupImageViewmodelObj.checkIfTheImageIsHere()){
            if(!getAdchanger().value) {
                Image(
                    painter = painterResource(R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = modifier
                )
            }
        }
        else{
            //Load all the images here
            val all_inside_data = if(popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!=null && popupImageViewmodelObj.getNonLoadedANDLoadedImage(true).isNotEmpty()){
                // The offline pool comes from the list for true, or from the id -1 placeholder
                // below when that list is null or empty.
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
            }else{
                listOf(popupimageentity(id=-1,"","","","",false))
            }
            //load the non loaded images first
            val finalImage = if(popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)!=null && popupImageViewmodelObj.getNonLoadedANDLoadedImage(false).isNotEmpty()){
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
            }
            else{
                // Used only when the false list is null or empty, so entries in the false list are
                // always picked first while online.
                if(popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!=null && popupImageViewmodelObj.getNonLoadedANDLoadedImage(true).isNotEmpty()){
                    popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
                }else{
                    listOf(popupimageentity(id=-1,"","","","",false))
                }
            }
            //selecting a random here, once, so that a recomposition keeps the image shown
            val random = remember { if(checkForInternet(mainActivity)) finalImage.random() else all_inside_data.shuffled().random() }
            if(!getAdchanger().value) {
                SubcomposeAsyncImage(
                    model = random.image,
                    contentDescription = "",
                    modifier = modifier.padding(start = 5.dp, end = 5.dp),
                    contentScale = ContentScale.Fit,
                    content = {
                        val state = painter.state
                        if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
                            // Fit keeps the drawable's aspect ratio inside the 300 by 300 dp box
                            // while Coil is loading or after it fails.
                            Image(
                                painter = painterResource(R.drawable.popup_backupimage),
                                "",
                                modifier = modifier.height(300.dp).width(300.dp),
                                contentScale = ContentScale.Fit
                            )
                        } else {
                            if(random.id!=-1){
                                // Called only for a real database entry, never for the id -1
                                // placeholder, and at most once per id while this content is
                                // composed.
                                LaunchedEffect(random.id) { popupImageViewmodelObj.updateLoadedImage(true,random.id) }
                            }
                            SubcomposeAsyncImageContent()
                        }

                    }
                )
            }
        }
    }

}
@Composable
fun imagechangeforAlertDailyverse(modifier: Modifier,mainActivity: MainActivity,popupImageViewmodelObj:popupimageEntity_viewmodel){
    workWithImageDownload(mainActivity)
    // The app id check comes first, so without a stored id no view model call is made, even if
    // checkIfTheImageIsHere() would return true.
    if(utils.sharedHelper.getString(mainActivity,utils.POPUP_IMAGE_APPID).isNullOrEmpty()){
        if( checkForInternet(mainActivity)){
            if(!getAdchanger().value) {
                Image(
                    painter = painterResource(id = R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = modifier
                )
            }
        }else{
            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = modifier
            )
        }
    }else{
        // Both a missing app id and a false checkIfTheImageIsHere() lead to the same drawable;
        // only the conditions under which it is drawn differ.
        if(!popupImageViewmodelObj.checkIfTheImageIsHere()){
            if(!getAdchanger().value) {
                Image(
                    painter = painterResource(R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = modifier
                )
            }
        }
        else{
            //Load all the images here
            val all_inside_data = if(popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!=null && popupImageViewmodelObj.getNonLoadedANDLoadedImage(true).isNotEmpty()){
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
            }else{
                listOf(popupimageentity(id=-1,"","","","",false))
            }
            //load the non loaded images first
            val finalImage = if(popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)!=null && popupImageViewmodelObj.getNonLoadedANDLoadedImage(false).isNotEmpty()){
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
            }
            else{
                // The same list for true serves as the second choice online and as the only pool
                // offline, so offline picks never draw from the false list.
                if(popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!=null && popupImageViewmodelObj.getNonLoadedANDLoadedImage(true).isNotEmpty()){
                    popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
                }else{
                    listOf(popupimageentity(id=-1,"","","","",false))
                }
            }
            //selecting a random here, once, so that a recomposition keeps the image shown
            val random = remember { if(checkForInternet(mainActivity)) finalImage.random() else all_inside_data.shuffled().random() }
            if(!getAdchanger().value) {
                SubcomposeAsyncImage(
                    model = random.image,
                    contentDescription = "",
                    modifier = modifier.padding(start = 5.dp, end = 5.dp),
                    contentScale = ContentScale.Fit,
                    content = {
                        val state = painter.state
                        if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
                            Image(
                                painter = painterResource(R.drawable.popup_backupimage),
                                "",
                                modifier = modifier.height(300.dp).width(300.dp)
                            )
                        } else {
                            if(random.id!=-1){
                                // Coil's Success and Empty states both reach this call for a real
                                // id.
                                LaunchedEffect(random.id) { popupImageViewmodelObj.updateLoadedImage(true,random.id) }
                            }
                            SubcomposeAsyncImageContent()
                        }

                    }
                )
            }
        }
    }

}
/**
 * Gets its own view model from the activity and takes no modifier, so every image uses a fresh
 * Modifier. When no stored image exists, the fallback is drawn regardless of getAdchanger().
 */
@Composable
fun menuScreenHomePopupVerse(mainActivity: MainActivity,){
    // ViewModelProvider scoped to the activity returns the cached instance on later calls, so
    // recomposition reuses the same view model rather than creating a new one.
    val popupImageViewmodelObj = ViewModelProvider(mainActivity).get(popupimageEntity_viewmodel::class.java)
    workWithImageDownload(mainActivity)
    if(utils.sharedHelper.getString(mainActivity,utils.POPUP_IMAGE_APPID).isNullOrEmpty()){
        if( checkForInternet(mainActivity)){
            if(!getAdchanger().value) {
                Image(
                    painter = painterResource(id = R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = Modifier
                )
            }
        }else{
            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = Modifier
            )
        }
    }else{
        // Writes to standard output on every composition that reaches this branch. When no stored
        // image exists, the same line is printed again just below.
        System.out.println("Verse count 1")
        if(!popupImageViewmodelObj.checkIfTheImageIsHere()){
            System.out.println("Verse count 1")
            // This fallback has no getAdchanger() check and always draws, with FillBounds
            // stretching the drawable to whatever bounds the layout gives it.
            Image(
                painter = painterResource(R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = Modifier,
                contentScale = ContentScale.FillBounds
            )
        }
        else{
            //Load all the images here
            val all_inside_data = if(popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!=null && popupImageViewmodelObj.getNonLoadedANDLoadedImage(true).isNotEmpty()){
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
            }else{
                listOf(popupimageentity(id=-1,"","","","",false))
            }
            //load the non loaded images first
            val finalImage = if(popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)!=null && popupImageViewmodelObj.getNonLoadedANDLoadedImage(false).isNotEmpty()){
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
            }
            else{
                if(popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!=null && popupImageViewmodelObj.getNonLoadedANDLoadedImage(true).isNotEmpty()){
                    popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
                }else{
                    listOf(popupimageentity(id=-1,"","","","",false))
                }
            }
            //selecting a random here, once, so that a recomposition keeps the image shown
            val random = remember { if(checkForInternet(mainActivity)) finalImage.random() else all_inside_data.shuffled().random() }
            // Only the remote path is gated by getAdchanger(); the fallback above is not.
            if(!getAdchanger().value) {
                SubcomposeAsyncImage(
                    model = random.image,
                    contentDescription = "",
                    modifier = Modifier.padding(start = 5.dp, end = 5.dp),
                    contentScale = ContentScale.Fit,
                    content = {
                        val state = painter.state
                        if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
                            Image(
                                painter = painterResource(R.drawable.popup_backupimage),
                                "",
                                modifier = Modifier.height(300.dp).width(300.dp),
                                contentScale = ContentScale.Fit
                            )
                        } else {
                            if(random.id!=-1){
                                // Records the shown image through the view model obtained above,
                                // keyed so it runs once per entry while composed.
                                LaunchedEffect(random.id) { popupImageViewmodelObj.updateLoadedImage(true,random.id) }
                            }
                            SubcomposeAsyncImageContent()
                        }

                    }
                )
            }
        }
    }

}
/**
 * Shows the popup image in a fixed 360 dp square with FillBounds. It takes no modifier, and its
 * fallback for a missing stored image is drawn without the getAdchanger() check.
 */
@Composable
fun readingplanOneDayCompleted(mainActivity: MainActivity,popupImageViewmodelObj:popupimageEntity_viewmodel){
    workWithImageDownload(mainActivity)
    // Missing app id: same connectivity and getAdchanger() rules as the other functions, with an
    // unsized Modifier.
    if(utils.sharedHelper.getString(mainActivity,utils.POPUP_IMAGE_APPID).isNullOrEmpty()){
        if( checkForInternet(mainActivity)){
            if(!getAdchanger().value) {
                Image(
                    painter = painterResource(id = R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = Modifier
                )
            }
        }else{
            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = Modifier
            )
        }
    }else{
        // The Fit fallback is drawn whenever checkIfTheImageIsHere() is false, whatever
        // getAdchanger() holds.
        if(!popupImageViewmodelObj.checkIfTheImageIsHere()){
            Image(
                painter = painterResource(R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = Modifier,
                contentScale = ContentScale.Fit
            )
        }
        else{
            //Load all the images here
            val all_inside_data = if(popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!=null && popupImageViewmodelObj.getNonLoadedANDLoadedImage(true).isNotEmpty()){
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
            }else{
                listOf(popupimageentity(id=-1,"","","","",false))
            }
            //load the non loaded images first
            val finalImage = if(popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)!=null && popupImageViewmodelObj.getNonLoadedANDLoadedImage(false).isNotEmpty()){
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
            }
            else{
                // Second choice for the online pool; if both lists are null or empty, the id -1
                // placeholder is what random() picks from.
                if(popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!=null && popupImageViewmodelObj.getNonLoadedANDLoadedImage(true).isNotEmpty()){
                    popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
                }else{
                    listOf(popupimageentity(id=-1,"","","","",false))
                }
            }
            //selecting a random here, once, so that a recomposition keeps the image shown
            val random = remember { if(checkForInternet(mainActivity)) finalImage.random() else all_inside_data.shuffled().random() }
            if(!getAdchanger().value) {
                // Height and width come before padding, so the image area is 350 by 360 dp.
                // FillBounds ignores the aspect ratio, so a source twice as wide as tall is
                // stretched to that nearly square area.
                SubcomposeAsyncImage(
                    model = random.image,
                    contentDescription = "",
                    modifier = Modifier.height(360.dp).width(360.dp).padding(start = 5.dp, end = 5.dp),
                    contentScale = ContentScale.FillBounds,
                    content = {
                        val state = painter.state
                        if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
                            Image(
                                painter = painterResource(R.drawable.popup_backupimage),
                                "",
                                Modifier.height(300.dp).width(300.dp),
                                contentScale = ContentScale.Fit
                            )
                        } else {
                            if(random.id!=-1){
                                // Not reached for the placeholder, because its id is -1.
                                LaunchedEffect(random.id) { popupImageViewmodelObj.updateLoadedImage(true,random.id) }
                            }
                            SubcomposeAsyncImageContent()
                        }

                    }
                )
            }
        }
    }

}
/**
 * Takes the activity first, then the modifier, then the view model. The caller's modifier shapes
 * every image. When no stored image exists, the fallback is drawn without consulting
 * getAdchanger().
 */
@Composable
fun dailyversePopupImage(mainActivity: MainActivity,modifier: Modifier,popupImageViewmodelObj:popupimageEntity_viewmodel){
    workWithImageDownload(mainActivity)
    // Without a stored app id, the drawable is drawn offline unconditionally and online only while
    // getAdchanger().value is false.
    if(utils.sharedHelper.getString(mainActivity,utils.POPUP_IMAGE_APPID).isNullOrEmpty()){
        if( checkForInternet(mainActivity)){
            if(!getAdchanger().value) {
                Image(
                    painter = painterResource(id = R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = modifier
                )
            }
        }else{
            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = modifier
            )
        }
    }else{
        // Fit keeps the drawable's proportions inside the caller's modifier. No getAdchanger()
        // check applies to this branch.
        if(!popupImageViewmodelObj.checkIfTheImageIsHere()){
            Image(
                painter = painterResource(R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = modifier,
                contentScale = ContentScale.Fit
            )
        }
        else{
            //Load all the images here
            val all_inside_data = if(popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!=null && popupImageViewmodelObj.getNonLoadedANDLoadedImage(true).isNotEmpty()){
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
            }else{
                listOf(popupimageentity(id=-1,"","","","",false))
            }
            //load the non loaded images first
            val finalImage = if(popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)!=null && popupImageViewmodelObj.getNonLoadedANDLoadedImage(false).isNotEmpty()){
                // Non-empty false list: online picks come only from it, and true-list entries are
                // ignored until it is empty.
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
            }
            else{
                if(popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!=null && popupImageViewmodelObj.getNonLoadedANDLoadedImage(true).isNotEmpty()){
                    popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
                }else{
                    listOf(popupimageentity(id=-1,"","","","",false))
                }
            }
            //selecting a random here, once, so that a recomposition keeps the image shown
            val random = remember { if(checkForInternet(mainActivity)) finalImage.random() else all_inside_data.shuffled().random() }
            if(!getAdchanger().value) {
                SubcomposeAsyncImage(
                    model = random.image,
                    contentDescription = "",
                    modifier = modifier.padding(start = 5.dp, end = 5.dp),
                    contentScale = ContentScale.Fit,
                    content = {
                        val state = painter.state
                        if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
                            // Shown while Coil is loading or after a failure, sized 300 by 300 dp
                            // after the caller's modifier and scaled with Fit.
                            Image(
                                painter = painterResource(R.drawable.popup_backupimage),
                                "",
                                modifier = modifier.height(300.dp).width(300.dp),
                                contentScale = ContentScale.Fit
                            )
                        } else {
                            if(random.id!=-1){
                                // Passes true and the shown id to updateLoadedImage once the
                                // painter is past Loading and Error. The key limits it to one run
                                // per id while composed.
                                LaunchedEffect(random.id) { popupImageViewmodelObj.updateLoadedImage(true,random.id) }
                            }
                            SubcomposeAsyncImageContent()
                        }

                    }
                )
            }
        }
    }

}
