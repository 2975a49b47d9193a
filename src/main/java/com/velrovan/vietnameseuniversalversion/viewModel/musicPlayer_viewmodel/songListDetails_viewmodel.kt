package com.velrovan.vietnameseuniversalversion.viewModel.musicPlayer_viewmodel

import androidx.lifecycle.ViewModel

/** The music player's song list state, shared by the music screens. */
class songListDetails_viewmodel : ViewModel()
