package com.velrovan.vietnameseuniversalversion

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File

/** Draws a view (the window's decor view) into a PNG. Needs @GraphicsMode(NATIVE). */
fun View.saveAsPng(path: String): File {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return File(path).apply { parentFile?.mkdirs(); outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
}
