package com.obraren.toolmodularui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obraren.toolmodularui.bean.ModularBean
import unnamed.ModularBaseHandler

/** The modules of a server-driven page, fetched and prepared by the page's [ModularBaseHandler]. */
open class ModularViewModel : ViewModel() {

    val beans = MutableLiveData<List<ModularBean?>>()

    private val repo: ModularBaseHandler by lazy { initRepo() }

    open fun initRepo(): ModularBaseHandler = ModularBaseHandler()

    open fun updateData(data: List<ModularBean?>) {
        repo.onPrepareBeans(data.filterNotNull())
        beans.value = data
    }

    fun requestData(modularId: Int) {
        repo.requestBeans(modularId) { updateData(it) }
    }

    /** Prepares the shown modules again (texts that depend on the time of the last use) and shows them. */
    fun refresh() {
        val data = beans.value ?: return
        repo.onRefreshBeans(data.filterNotNull())
        beans.value = data
    }
}
