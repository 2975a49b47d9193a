package com.velrovan.vietnameseuniversalversion.view.texttospeech

import android.speech.tts.TextToSpeech
import androidx.lifecycle.ViewModel

/** Owns the activity's text-to-speech engine, once a reading screen has started one. */
class texttospeechMainViewmodel : ViewModel() {
    private var textToSpeech: TextToSpeech? = null

    fun getTextToSpeech(): TextToSpeech? = textToSpeech

    fun setTextToSpeech(engine: TextToSpeech?) {
        textToSpeech = engine
    }

    override fun onCleared() {
        textToSpeech?.shutdown()
    }
}
