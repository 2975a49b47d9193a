package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.home
import com.velrovan.vietnameseuniversalversion.view.utils

internal class HomeContent (private val mainActivity: MainActivity,
            private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        // Written on every recomposition, so other screens see Home as the last one shown.
        utils.screenBackCondition = "HomeScreen"


        // Coming from the reading plan description keeps the current back handler; any other
        // origin resets it to "Home".
        if (utils.readingplanScreenHandler != Screen.readingplansdesc.route){
            utils.screenBackHandler = "Home"
        }

        // getting the data value from the entry

        //getting the previous navigation argument of the particular string
        val counter = it.arguments?.getString("counter").toString()
        // As with counter, a missing argument becomes the string "null" through toString(), never
        // a Kotlin null.
        val chap = it.arguments?.getString("chap").toString()
        val bookname = it.arguments?.getString("bookname").toString()
        val versecount = it.arguments?.getString("versecount").toString()


        // calling the HomeScreen composable with the NavController and the data values
        home(mainActivity,navController,counter,chap,bookname,versecount)

    }
}
