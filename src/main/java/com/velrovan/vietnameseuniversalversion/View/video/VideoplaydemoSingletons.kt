/*
 * Stores reusable composable lambdas in one object: a heart icon used as AnimatedVisibility
 * content, and report and cancel labels whose RowScope receiver fits row-based slots such as
 * button content. Each is created once and shared by every caller.
 */
package com.velrovan.vietnameseuniversalversion.view.video

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.velrovan.vietnameseuniversalversion.R
import com.velrovan.vietnameseuniversalversion.getNonScaledSp
import com.velrovan.vietnameseuniversalversion.view.utils

public object VideoplaydemoSingletons {
  /**
   * The same 100dp white heart at 90% opacity as the other singleton object, but a separate
   * instance, so reassigning one leaves the other unchanged.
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

  /**
   * The label comes from string resources, so it follows the device locale, and its size comes
   * from utils.default_fontSize through getNonScaledSp.
   */
  internal var reportText: @Composable RowScope.() -> Unit =
      {
          Text(
            text = stringResource(R.string.label_report),
            fontSize = utils.default_fontSize.getNonScaledSp(),
            fontFamily = FontFamily(Font(resId = R.font.regular))
          )
      }

  /**
   * Only the string resource differs from reportText, so change both together to keep the two
   * labels matching.
   */
  internal var cancelText: @Composable RowScope.() -> Unit =
      {
          Text(
            text = stringResource(R.string.label_cancel),
            fontSize = utils.default_fontSize.getNonScaledSp(),
            fontFamily = FontFamily(Font(resId = R.font.regular))
          )
      }
}
