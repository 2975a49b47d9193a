/*
 * Closes the book list popup by setting bookListPopup's targetState to false.
 */
package com.velrovan.vietnameseuniversalversion.view

internal suspend fun BookListPopupOff() {
    bookListPopup.targetState = false
}
