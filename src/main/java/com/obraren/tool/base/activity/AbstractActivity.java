package com.obraren.tool.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 使用 ViewBinding 的 Activity 基类：binding 默认由泛型参数的 inflate(LayoutInflater) 创建
 */
public abstract class AbstractActivity<VB extends ViewBinding> extends FragmentActivity {

    protected VB binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initData();
    }

    @SuppressWarnings("unchecked")
    protected VB getBinding(LayoutInflater inflater) {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == AbstractActivity.class) {
                Class<VB> vbClass = (Class<VB>) ((ParameterizedType) type).getActualTypeArguments()[0];
                try {
                    Method inflate = vbClass.getMethod("inflate", LayoutInflater.class);
                    return (VB) inflate.invoke(null, inflater);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("no ViewBinding type");
    }

    public abstract void initView();

    public void initData() {
    }
}
