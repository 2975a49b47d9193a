package com.velrovan.vietnameseuniversalversion.view

//sheet of audio is off
internal suspend fun ChooseAudioSheetOff() {
    // Closes the audio choice sheet. Nothing here actually suspends.
    chooseaudiotexttospeechsheet.value = false
}
