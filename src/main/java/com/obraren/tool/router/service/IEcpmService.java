package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.AdCallback;

/**
 * ecpm 服务（ARouter 服务 /toolecpm/ecpm）
 */
public interface IEcpmService extends IProvider {

    AdCallback getEcpmInfo();

    boolean isEcpmEnabled();

    String getEcpmChannel();

    String getEcpmUnit();

    String getEcpmKey();

    boolean isEcpmReportEnabled();

    String getEcpmVersion();
}
