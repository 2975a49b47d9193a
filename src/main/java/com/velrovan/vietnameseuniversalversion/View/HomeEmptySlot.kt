package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.runtime.Composable

// Empty slot content; renders nothing.
@Composable
fun HomeEmptySlot() {

}
