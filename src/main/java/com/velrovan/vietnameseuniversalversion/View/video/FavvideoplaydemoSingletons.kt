/*
 * Holds one heart-icon composable in a process-wide object, so every caller reuses the same lambda
 * instance as AnimatedVisibility content.
 */
package com.velrovan.vietnameseuniversalversion.view.video

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

public object FavvideoplaydemoSingletons {
  /**
   * Being a var, it can be replaced by internal code for all later callers; its null
   * contentDescription leaves the icon unannounced by screen readers.
   */
  internal var heart: @Composable AnimatedVisibilityScope.() -> Unit =
      {
          Icon(
            imageVector = Icons.Filled.Favorite,
            contentDescription = null,
            modifier = Modifier.size(100.dp),
            tint = Color.White.copy(alpha = 0.9F)
          )
      }
}
