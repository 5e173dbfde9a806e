/*
 * Keeps notes as one JSON array string in the app's private SharedPreferences and exposes them to
 * the UI as adapter items through LiveData. Every write reads the whole list, changes it and
 * writes the whole list back, finding entries by their time value. Only fetchData and deleteData
 * update dataLive, so after saveData or modifyData the caller must call fetchData to see the
 * change.
 */
package com.quavafen.page.note

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.quavafen.page.adapter.MultiTypeAsyncAdapter
import unnamed.JsonUtils2
import unnamed.NoteEntry
import unnamed.NoteItem

class NoteViewModel(application: Application) : AndroidViewModel(application) {

    var localCacheManager: SharedPreferences

    companion object {
        const val NOTE_DATA = "note_data"
    }

    init {
        localCacheManager = application.getSharedPreferences(
            application.packageName, Context.MODE_PRIVATE
        )
    }

    var dataLive: MutableLiveData<ArrayList<MultiTypeAsyncAdapter.AdapterItem>> = MutableLiveData()


    /**
     * 刷新数据
     */
    fun fetchData() {
        val data = fetchDataByCache()
        val adapterDataList = ArrayList<MultiTypeAsyncAdapter.AdapterItem>()
        // Saved entries are appended, so reversing shows the newest first: stored A, B, C becomes
        // items C, B, A.
        data.reversed().forEach {
            val dataItem = NoteItem().apply {
                content = it.content
                time = it.time
            }
            adapterDataList.add(dataItem)

        }
        // Assigning value sets the LiveData synchronously, so this must run on the main thread.
        dataLive.value = adapterDataList
    }

    /**
     * 从缓存获取List数据
     */
    private fun fetchDataByCache(): MutableList<NoteEntry> {
        val jsonData = localCacheManager.getString(NOTE_DATA, "") ?: ""
        if (TextUtils.isEmpty(jsonData)) {
            return ArrayList()
        }
        return JsonUtils2.fromJsonList<NoteEntry>(jsonData, NoteEntry::class.java)
            // A missing or empty string, or a parse result that is not a MutableList, gives an
            // empty list.
            as? MutableList<NoteEntry> ?: ArrayList()
    }

    /**
     * 插入一条数据
     */
    fun saveData(content: String, time: Long) {
        val dataList = fetchDataByCache()
        dataList.add(NoteEntry(content, time))
        val editor = localCacheManager.edit()
        editor.putString(NOTE_DATA, JsonUtils2.toJson(dataList))
        editor.apply()

    }

    /**
     * 修改某条数据
     */
    fun modifyData(content: String, time: Long, timeId: Long) {
        val dataList = fetchDataByCache()
        // The first entry whose time equals timeId is chosen; with no match nothing is written.
        dataList.indexOfFirst {
            it.time == timeId
        }.takeIf {
            it != -1
        }?.also {
            // The replacement carries the new time, which becomes the id for later calls.
            dataList[it] = NoteEntry(content, time)
            val editor = localCacheManager.edit()
            editor.putString(NOTE_DATA, JsonUtils2.toJson(dataList))
            editor.apply()
        }
    }

    /**
     * 删除一条数据
     */
    fun deleteData(timeId: Long) {
        val dataList = fetchDataByCache()
        dataList.indexOfFirst {
            it.time == timeId
        }.takeIf {
            it != -1
        }?.also {
            dataList.removeAt(it)
            val editor = localCacheManager.edit()
            editor.putString(NOTE_DATA, JsonUtils2.toJson(dataList))
            editor.apply()
            Toast.makeText(this.getApplication<Application>(), "删除成功", Toast.LENGTH_SHORT).show()
            fetchData()
        }
    }

}
