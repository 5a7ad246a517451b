/*
 * Shows the weather in the home screen's top layout. The temperature, city and condition strings
 * go straight into their text views, and then the icon is loaded from a URL into the icon image
 * view.
 */
package com.project.onnetplayer.ui.home

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.project.onnetplayer.R

fun fetchWeatherDisplay(
    homeActivity: HomeActivity,
    tempString: String,
    cityName: String,
    condition: String,
    iconUrl: String

): ViewTarget<ImageView, Drawable> {
    homeActivity.binding.layoutHomeTop.tvWeatherTemp.text = tempString
    homeActivity.binding.layoutHomeTop.tvWeatherCity.text = cityName
    homeActivity.binding.layoutHomeTop.tvWeatherCondition.text = condition
    // Glide ties the request to the activity's lifecycle and puts the weather_ic drawable in place
    // if the URL fails to load; the image view target is returned to the caller.
    return Glide.with(homeActivity)
        .load(iconUrl)
        .error(R.drawable.weather_ic)
        .into(homeActivity.binding.layoutHomeTop.ivWeatherIcon)
}
