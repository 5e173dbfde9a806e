package com.lorvaria.cleaner.module.home.index.data

import android.text.Spanned

data class HomeMiddleFeatureItem(
        var title: String,      //标题
        var msg: Spanned?,            //内容
        var icon: Int,            //icon 资源
        var routerPath: String,   //跳转路由
        var cleanable: Boolean   //是否可以清理
)
