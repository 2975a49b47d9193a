/*
 * Puts a fixed gap between items of a lazy list, called as an extension inside LazyItemScope.
 */
package com.velrovan.vietnameseuniversalversion.view.AlarmScreens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object AlarmListSpacer {
    @Composable
    operator fun LazyItemScope.invoke() {
        // An empty Spacer with 10 dp of padding on every side takes up a 20 by 20 dp square.
        Spacer(modifier = Modifier.padding(10.dp))
    }
}
