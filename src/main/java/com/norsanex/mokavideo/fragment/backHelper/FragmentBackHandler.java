/*
 * Declares a single back-key callback that returns a boolean.
 */
package com.norsanex.mokavideo.fragment.backHelper;

/**
 * 自定义fragment返回键的接口
 */

public interface FragmentBackHandler {
    boolean onBackPressed();
}
