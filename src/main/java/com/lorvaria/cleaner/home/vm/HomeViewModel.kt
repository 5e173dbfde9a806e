package com.lorvaria.cleaner.home.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import unnamed.MmkvStore
import unnamed.StringDecoder

/**
 * The home screen's tabs. The server's list is asked for and kept for the next start; until one arrives the list
 * shipped with the app (assets/home_tabs.json) is shown.
 */
class HomeViewModel(application: Application) : AndroidViewModel(application) {

    /** One home tab: a route page (type 0), the modular page (1, with its id) or the tool page (2). */
    class HomeTab {
        var title: String = ""
        var type: Int = TYPE_ROUTE
        var path: String = ""
        var modularId: Int = 0
    }

    val tabs = MutableLiveData<List<HomeTab>>()

    fun loadTabDataFromNet() {
        tabs.value = storedTabs() ?: defaultTabs()
        val request = StringRequest(StringDecoder.decode(""), { response ->
            parse(response)?.takeIf { it.isNotEmpty() }?.let {
                MmkvStore.putString(KEY_TABS, response)
                tabs.value = it
            }
        }, { /* offline: the shown list stays */ })
        queue(getApplication()).add(request)
    }

    private fun storedTabs(): List<HomeTab>? = parse(MmkvStore.getString(KEY_TABS, ""))?.takeIf { it.isNotEmpty() }

    private fun defaultTabs(): List<HomeTab> =
        getApplication<Application>().assets.open(DEFAULT_TABS).bufferedReader().use { parse(it.readText()) } ?: emptyList()

    private fun parse(json: String?): List<HomeTab>? = try {
        if (json.isNullOrEmpty()) null else JSON.parseArray(json, HomeTab::class.java)
    } catch (e: RuntimeException) {
        null
    }

    companion object {
        private var requestQueue: RequestQueue? = null

        @Synchronized
        private fun queue(app: Application): RequestQueue = requestQueue ?: Volley.newRequestQueue(app).also { requestQueue = it }

        const val TYPE_ROUTE = 0
        const val TYPE_MODULAR = 1
        const val TYPE_TOOL = 2
        private const val DEFAULT_TABS = "home_tabs.json"
        private const val KEY_TABS = "home_tabs"
    }
}
