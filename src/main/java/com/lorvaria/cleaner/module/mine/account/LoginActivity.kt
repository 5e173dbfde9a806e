/*
 * A login screen registered at the router path "/account/login" that uses the shared fragment
 * container layout and opens without a window transition.
 */
package com.lorvaria.cleaner.module.mine.account

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorvaria.base.base.activity.BaseActivity
import com.lorvaria.cleaner.R
import kotlinx.coroutines.launch

@Route(path = "/account/login")
class LoginActivity : BaseActivity() {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing zero for both animations disables the enter transition.
        overridePendingTransition(0,0)

        setContentView(R.layout.activity_common_container)

        initFragment()
    }

    private fun initFragment(){
        lifecycleScope.launch {
        }
    }


    /**
     * Adds the fragment at most once and tags it with its class name; commitAllowingStateLoss lets
     * the commit go through even after the activity state has been saved.
     */
    private fun jump(f: Fragment){
        if(f.isAdded)
            return
        val name = f.javaClass.name
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, f, name).commitAllowingStateLoss()
    }

}
