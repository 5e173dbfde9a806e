/*
 * Shows a wallpaper animation screen, optionally moves the background view vertically from a float
 * extra, then after 2.5 seconds opens another route with a boolean and an int extra and closes
 * itself. The vertical bias is the extra divided by the app screen height: for example, 960 on a
 * 1920-pixel screen gives a bias of 0.5.
 */
package com.lorvaria.cleaner.module.home.wallpaper

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ScreenUtils
import com.lorvaria.base.base.activity.BaseActivity
import com.lorvaria.cleaner.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.RouterFacade
import unnamed.StringDecoder

class WallpaperAnimActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallpaper_anim)
        val f = intent.getFloatExtra(StringDecoder.decode(""), 0f)
        // A value of 0, which is also the default when the extra is absent, keeps the layout's own
        // bias.
        if (f != 0f) {
            // Constraint set
            val constraintSet = ConstraintSet()
            constraintSet.clone(findViewById<ConstraintLayout>(R.id.rootView))

// Use ConstraintSet to change the position
            constraintSet.setVerticalBias(R.id.view_bg, f / ScreenUtils.getAppScreenHeight())

// Apply modification to view
            constraintSet.applyTo(findViewById<ConstraintLayout>(R.id.rootView))
        }

        // The coroutine is tied to the activity's lifecycle, so if the activity is destroyed
        // before the delay ends, no navigation happens.
        lifecycleScope.launch {
            delay(2500L)
            RouterFacade.getInstance().build(StringDecoder.decode(""))
                .withBoolean(StringDecoder.decode(""), true)
                .withInt(StringDecoder.decode(""), 11)
                .navigation()
            // Finishing after navigation keeps this screen out of the back stack.
            finish()
        }
    }
}
