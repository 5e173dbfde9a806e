/*
 * ViewModel for the modular UI that supplies a ModularInnerProcessor as its repository handler and
 * passes data updates to the base class unchanged.
 */
package com.lorvaria.cleaner.modular

import com.obraren.toolmodularui.ModularViewModel
import com.obraren.toolmodularui.bean.ModularBean
import unnamed.ModularBaseHandler
import unnamed.ModularInnerProcessor

class CleanModuleModel : ModularViewModel() {

    override fun initRepo(): ModularBaseHandler {
        return ModularInnerProcessor();
    }

    override fun updateData(data: List<ModularBean?>) {
        super.updateData(data)
    }
}
