package com.norsanex.mutils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注入布局id, BaseActivity/BaseFragment 运行时读取 contentViewId 设置布局
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface XInject {
    /**
     * The id is read by reflection, which needs RUNTIME retention.
     */
    int contentViewId();
}
