package com.velrovan.vietnameseuniversalversion.Utils

import android.content.Context
import com.velrovan.vietnameseuniversalversion.view.utils

/** Takes the stored reading font size, if any, as the app's default font size. */
fun fontSize(context: Context) {
    val stored = utils.sharedHelper.getInt(context, utils.font_size)
    if (stored > 0) utils.default_fontSize = stored
}
