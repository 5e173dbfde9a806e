package unnamed

import com.alibaba.fastjson.JSON
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.blankj.utilcode.util.Utils
import com.obraren.toolmodularui.bean.ModularBean

/**
 * Fetches a modular page's modules from the server (the last answer is kept and shown first) and lets a page
 * prepare them before they are shown.
 */
open class ModularBaseHandler {

    open fun onPrepareBeans(beans: List<ModularBean>) {}

    open fun onRefreshBeans(beans: List<ModularBean>) {}

    open fun requestBeans(modularId: Int, callback: (List<ModularBean>) -> Unit) {
        val key = KEY_PREFIX + modularId
        parse(MmkvStore.getString(key, ""))?.let(callback)
        val request = StringRequest(StringDecoder.decode("") + modularId, { response ->
            parse(response)?.let {
                MmkvStore.putString(key, response)
                callback(it)
            }
        }, { /* offline: what was shown stays */ })
        queue().add(request)
    }

    private fun parse(json: String?): List<ModularBean>? = try {
        if (json.isNullOrEmpty()) null else JSON.parseArray(json, ModularBean::class.java)
    } catch (e: RuntimeException) {
        null
    }

    companion object {
        private const val KEY_PREFIX = "modular_page_"
        private var requestQueue: RequestQueue? = null

        @Synchronized
        private fun queue(): RequestQueue = requestQueue ?: Volley.newRequestQueue(Utils.getApp()).also { requestQueue = it }
    }
}
