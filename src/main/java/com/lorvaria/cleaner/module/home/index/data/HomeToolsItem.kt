/*
 * Holds one home-screen tool entry: title, styled message, icon, button label and state, and a
 * target URI. The button's text color is derived from its state.
 */
package com.lorvaria.cleaner.module.home.index.data

import android.graphics.Color
import android.net.Uri
import android.text.Spanned
import unnamed.StringDecoder

data class HomeToolsItem(
        var title: String,
        var msgSpannable: Spanned,
        var icon: Int,
        var buttonText: String,
        var buttonState: Int,
        var routerUri: Uri
) {
    /**
     * Picks the color by buttonState: states 1 and 3 each have their own color string, and any
     * other state uses the default branch.
     */
    fun getButtonTextColor(): Int {
        return when (buttonState) {
            1 -> {
                Color.parseColor(StringDecoder.decode(""))
            }
            3 -> {
                Color.parseColor(StringDecoder.decode(""))
            }
            else -> {
                Color.parseColor(StringDecoder.decode(""))
            }
        }
    }
}
