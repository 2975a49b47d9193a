package com.velrovan.vietnameseuniversalversion.view.image

/** The route of the last of the image, wallpaper and privacy pages shown, which back returns to. */
var findPrevious_Screen = ""
