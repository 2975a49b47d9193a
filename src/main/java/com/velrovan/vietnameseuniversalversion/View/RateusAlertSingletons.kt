/*
 * Exposes the rate-us dialog's title, rate-now text, store icon and later text as composable
 * lambdas on one object, each wrapping the function of the same name; the title and both texts
 * carry receiver scopes.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object RateusAlertSingletons {
    /**
     * The AnimatedVisibilityScope receiver limits this to AnimatedVisibility content.
     */
    internal val title: @Composable() (AnimatedVisibilityScope.() -> Unit) = { RateusAlertTitle() }

    internal val rateNowText: @Composable() (RowScope.() -> Unit) = { RateusAlertRateNowText() }

    internal val storeIcon: @Composable() (() -> Unit) = { RateusAlertStoreIcon() }

    internal val laterText: @Composable() (RowScope.() -> Unit) = { RateusAlertLaterText() }
}
