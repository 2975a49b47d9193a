package com.velrovan.vietnameseuniversalversion.view.readingplans

// The reading plan that the plan description screen shows, set before navigating to it.
var planImage = ""
var planDesc = ""
var planName = ""
var plandayCount = ""
var planSiteLink = ""
var planPublisherDetails = ""
var planPublisherName = ""
var planId = ""
var categoryId = ""
var category_name = ""
var currentday = 0
