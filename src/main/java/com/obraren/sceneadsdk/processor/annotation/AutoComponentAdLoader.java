package com.obraren.sceneadsdk.processor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记广告源组件的加载器类，编译时由 AutoComponentAdLoaderProcessor 生成该广告源的加载器工厂
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface AutoComponentAdLoader {
    String adSource();

    int adType();
}
