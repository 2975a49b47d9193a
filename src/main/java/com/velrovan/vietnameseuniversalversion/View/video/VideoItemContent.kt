/*
 * Draws one video row in a lazy list from the shared videoresponse1 at a given index.
 * VideoItemContent wraps the row in a clickable grey card. A click sets videoId, clears the
 * player-screen banner reference, and navigates to the play route. VideoCardContent chooses the
 * layout from the current orientation. In landscape the thumbnail sits left of the title and the
 * date/view row. Otherwise the title sits above a row holding the thumbnail and the date/views.
 * Each piece reads videoresponse1 during composition and is left out while it is null.
 */
package com.velrovan.vietnameseuniversalversion.view.video

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.adView_CollapsibleBannerAds_Video_Player_Screen
import com.velrovan.vietnameseuniversalversion.view.utils

/**
 * Runs only inside a LazyColumn or LazyRow item, because it extends LazyItemScope. index selects
 * the entry in videoresponse1.data, both for what the card shows and for the route it opens.
 */
@Composable
internal fun LazyItemScope.VideoItemContent(
    index: Int,
    mainActivity: MainActivity,
    navController: NavController,
    categoryName1: String
) {
    // The tablet and non-tablet branches build identical cards, so a change made to only one
    // branch makes the two device classes differ.
    if (utils.isTabDevice(mainActivity)) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable(onClick = { //Open the video new page here
                    videoresponse1?.let { response ->
                        videoId = index
                        // Set to null before navigate is called, so the player destination starts
                        // composing with no banner reference left from earlier.
                        adView_CollapsibleBannerAds_Video_Player_Screen = null
                        // The route must match the registered destination pattern exactly, or
                        // navigate throws because no destination matches.
                        navController.navigate("videoplay/" + index + "/" + response.data[index].video_id + "/" + categoryName1) }
                })
                .padding(start = 5.dp, top = 10.dp, end = 10.dp, bottom = 5.dp),

            shape = RoundedCornerShape(5.dp),
            backgroundColor = Color(android.graphics.Color.parseColor("#e3e3e3")),
            elevation = 0.dp,
        ) {
            // Everything inside the card, including which layout is used, comes from
            // VideoCardContent.
            VideoCardContent(index)
        }
    } else {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable(onClick = { //Open the video new page here
                    videoresponse1?.let { response ->
                        videoId = index
                        // Same ordering as the tablet branch: the reference is cleared first, and
                        // only then is the route pushed.
                        adView_CollapsibleBannerAds_Video_Player_Screen = null
                        // Example: index 2 with categoryName1 "Songs" builds
                        // "videoplay/2/<video_id of data[2]>/Songs". The video id therefore always
                        // sits in the third path segment.
                        navController.navigate("videoplay/" + index + "/" + response.data[index].video_id + "/" + categoryName1) }
                })
                .padding(start = 5.dp, top = 10.dp, end = 10.dp, bottom = 5.dp),

            shape = RoundedCornerShape(5.dp),
            backgroundColor = Color(android.graphics.Color.parseColor("#e3e3e3")),
            elevation = 0.dp,
        ) {
            VideoCardContent(index)
        }
    }
}

@Composable
private fun VideoCardContent(index: Int) {
    // Handed to LeftSideImage, which needs an Android context alongside the data.
    val context = LocalContext.current
    // This is read from the composition local, so a rotation recomposes the card and it switches
    // layout without a reload.
    val configuration = LocalConfiguration.current
    // Only ORIENTATION_LANDSCAPE gets the side-by-side layout. Portrait and an undefined
    // orientation both fall through to the stacked layout.
    when (configuration.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> {
            // Row centred on both axes. The image is fixed on the left, and the weighted column
            // takes all the remaining width.
            Row(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                Arrangement.Center,
                Alignment.CenterVertically
            ) {
                // Left side image
                videoresponse1?.let { LeftSideImage(index, context, it, 200) }

                // Right side content, use weight to push content to the right
                Column(
                    modifier = Modifier
                        .padding(7.dp)
                        .weight(1f)
                ) {
                    // Title
                    videoresponse1?.let { TitleText(index, it, 5) }

                    // Start a new row for date, view count
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        Arrangement.Center,
                        Alignment.CenterVertically
                    ) {
                        // The date is guarded three ways: the response is not null, index is below
                        // data.size, and created_at is not null. Any failed check shows an empty
                        // string. Example: with 3 items and index 3, the text is "".
                        Text(
                            // controlling the margin between views
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 5.dp, top = 10.dp, end = 10.dp, bottom = 5.dp),
                            text = if (videoresponse1 != null && index < videoresponse1!!.data.size && videoresponse1!!.data[index].created_at != null)
                                formatDateTime(videoresponse1!!.data[index].created_at)
                            else
                                "",

                            style = TextStyle(
                                fontWeight = FontWeight.Bold,
                                fontSize = 12.sp,
                                fontFamily = FontFamily.SansSerif
                            ),
                        )

                        // View count and icon
                        videoresponse1?.let { ViewCountAndIcon(index, it) }
                    }
                }
            }
        }
        else -> {
            // Stacked layout: the title spans the full width, and below it a grey row holds the
            // image and the details column.
            Column(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // Top title row
                videoresponse1?.let { TitleText(index, it) }
                // Left side image
                Row(
                    Modifier.fillMaxWidth().background(Color(android.graphics.Color.parseColor("#e3e3e3"))),
                    Arrangement.Center,
                    Alignment.CenterVertically
                ) {
                    // This layout passes 250 where the landscape layout passes 200, so the two
                    // layouts size the image differently.
                    videoresponse1?.let { LeftSideImage(index, context, it, 250) }
                    // Right side content, use weight to push content to the right
                    Column(
                        modifier = Modifier
                            .padding(20.dp)
                            .weight(1f)
                    ) {
                        // Row with date and view icon
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .background(Color(android.graphics.Color.parseColor("#e3e3e3"))),
                            Arrangement.Center,
                            Alignment.CenterVertically
                        ) {
                            // This adds 16dp before the date, on top of the column's 20dp padding,
                            // which pushes the date further from the image.
                            Spacer(
                                modifier = Modifier
                                    .width(16.dp)
                            )
                            // Text with weight 1
                            Text(
                                modifier = Modifier.weight(1f),

                                text = if (videoresponse1 != null && index < videoresponse1!!.data.size && videoresponse1!!.data[index].created_at != null)
                                    formatDateTime(videoresponse1!!.data[index].created_at)
                                else
                                    "",
                                style = TextStyle(
                                    fontWeight = FontWeight.Bold,
                                    fontSize = 12.sp,
                                    fontFamily = FontFamily.SansSerif
                                ),
                            )

                            // View count and icon
                            videoresponse1?.let { ViewCountAndIcon(index, it) }
                        }
                    }
                }
            }
        }
    }
}
