package com.lorvaria.cleaner.widget

import android.animation.AnimatorListenerAdapter

/**
 * 加速图标动画组的监听：动画组本身结束时无需额外处理
 */
class SetAnimatorListener : AnimatorListenerAdapter()
