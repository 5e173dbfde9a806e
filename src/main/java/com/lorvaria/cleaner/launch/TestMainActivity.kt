/*
 * Debug launcher screen: it inflates a layout of text entries and wires each one to open a feature
 * screen or to request permissions. Most entries start an activity with an explicit Intent. The
 * network and boost entries instead build a route from decoded strings, attach extras and
 * navigate. Every handler performs its action first and then reports the click to
 * SensorsDataAutoTrackHelper. No state is kept beyond the activity reference captured in onCreate.
 */
package com.lorvaria.cleaner.launch

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lorvaria.cleaner.app.R
import com.lorvaria.cleaner.module.home.appmanager.AppManageActivity
import com.lorvaria.cleaner.module.home.duplicate.activity.DuplicatePhotoActivity
import com.lorvaria.cleaner.module.home.newfunction.funcion.newantivirus.NewAntivirusActivity
import com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler.NewCpuCoolerActivity
import com.lorvaria.cleaner.module.home.newfunction.funcion.newpowersaving.NewPowerSavingActivity
import com.lorvaria.cleaner.module.home.shortvideo.ShortVideoCleanActivity
import com.lorvaria.cleaner.module.home.weixin.WechatCleanActivity
import com.lorvaria.cleaner.utils.PermissionUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.PermissionManager
import unnamed.RouterFacade
import unnamed.StringDecoder

/**
 * 测试主页
 */
class TestMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The outer activity is captured explicitly because the listener lambdas need it as the
        // Context for Intents and permission calls.
        val activity = this@TestMainActivity
        // 应用管理
        val tvAppManager = findViewById<TextView>(R.id.tvAppManager)
        // App manager opens only from inside the PermissionUtils callback, so nothing opens unless
        // that callback runs.
        tvAppManager.setOnClickListener { v: View ->
            PermissionUtils.getInstance().requestPermission(activity) {
                val intent1 = Intent(activity, AppManageActivity::class.java)
                activity.startActivity(intent1)
            }
            // Tracking runs as soon as requestPermission returns, whether or not the callback has
            // fired.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }


        // 古相册照片
        val tvPhotoAlbum = findViewById<TextView>(R.id.tvPhotoAlbum)
        // This entry, like the antivirus, WeChat, short-video, power-saving and cooler entries,
        // starts its activity directly with no permission request here.
        tvPhotoAlbum.setOnClickListener { v: View ->
            activity.startActivity(Intent(activity, DuplicatePhotoActivity::class.java))
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // 杀毒
        val tvVirus = findViewById<TextView>(R.id.tvVirus)
        tvVirus.setOnClickListener { v: View ->
            activity.startActivity(Intent(activity, NewAntivirusActivity::class.java))
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // 所有权限
        val tvPermission = findViewById<TextView>(R.id.tvPermission)
        // The completion lambda passed to requestAllPermissions is empty, so the outcome of the
        // request causes no action on this screen.
        tvPermission.setOnClickListener { v: View ->

            PermissionManager.requestAllPermissions(activity){

            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // 微信清理
        val tvWeChat = findViewById<TextView>(R.id.tvWeChat)
        tvWeChat.setOnClickListener { v: View ->
            activity.startActivity(Intent(activity, WechatCleanActivity::class.java))
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // 短视频
        val tvShortVideo = findViewById<TextView>(R.id.tvShortVideo)
        tvShortVideo.setOnClickListener { v: View ->
            activity.startActivity(Intent(activity, ShortVideoCleanActivity::class.java))
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // 网络加速
        val tvNetwork = findViewById<TextView>(R.id.tvNetwork)
        // Navigates by route, not by class: build takes a decoded path, and each with call adds an
        // extra under a decoded key. The four booleans are true, false, true and true in that
        // order, and navigation() is called only after all extras are attached.
        tvNetwork.setOnClickListener { v: View ->

            RouterFacade.getInstance()
                .build(StringDecoder.decode(""))
                .withBoolean(StringDecoder.decode(""), true)
                .withBoolean(StringDecoder.decode(""), false)
                .withBoolean(StringDecoder.decode(""), true)
                .withBoolean(StringDecoder.decode(""), true)
                .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                .navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // 电池
        val tvPowerSaving = findViewById<TextView>(R.id.tvPowerSaving)
        tvPowerSaving.setOnClickListener { v: View ->
            activity.startActivity(Intent(activity, NewPowerSavingActivity::class.java))
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // 降温
        val tvCoolDown = findViewById<TextView>(R.id.tvCoolDown)
        tvCoolDown.setOnClickListener { v: View ->
            activity.startActivity(Intent(activity, NewCpuCoolerActivity::class.java))
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // 加速
        val tvBoost = findViewById<TextView>(R.id.tvBoost)
        // Uses the same router chain with one int extra set to 1 and five decoded string pairs.
        // Decoding runs on every click, not once at setup.
        tvBoost.setOnClickListener { v: View ->

            RouterFacade.getInstance()
                .build(StringDecoder.decode(""))
                .withInt(StringDecoder.decode(""), 1)
                .withString(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                )
                .withString(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                )
                .withString(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                )
                .withString(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                )
                .withString(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                )
                .navigation()

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

}
