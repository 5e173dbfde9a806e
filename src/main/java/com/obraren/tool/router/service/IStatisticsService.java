package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 统计服务（ARouter 服务 /toolstatistics/statistics）：统计上报所带的应用、用户与设备信息
 */
public interface IStatisticsService extends IProvider {

    String getAppVersion();

    String getChannel();

    String getUserId();

    String getAppKey();

    String getPlatform();

    String getDeviceModel();

    String getSdkVersion();
}
