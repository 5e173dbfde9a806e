package com.obraren.tool.web;

import unnamed.UriHandler;

/**
 * 模块启动协议处理器的基类：ModuleLaunchChain 把它的公开子类串成处理链
 */
public abstract class BaseModuleProtocolHandle extends UriHandler {
}
