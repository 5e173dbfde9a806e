package com.obraren.sceneadsdk.processor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记 SDK 启动协议处理类，编译时由 LaunchAnnotationProcessor 串成处理链
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface SceneSdkDoLaunch2 {
}
