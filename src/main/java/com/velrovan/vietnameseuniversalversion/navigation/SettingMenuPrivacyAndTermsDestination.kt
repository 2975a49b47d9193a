/*
 * Wraps settingMenuprivacyandterms in a class with an operator invoke taking a NavBackStackEntry,
 * which passes the activity and controller given at construction straight to that composable.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.settingMenuprivacyandterms

class SettingMenuPrivacyAndTermsDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(it:NavBackStackEntry){
        settingMenuprivacyandterms(mainActivity,navController)
    }

}
