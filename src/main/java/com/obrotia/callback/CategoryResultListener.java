/*
 * Callback interface that receives the chosen category as an untyped Object.
 */
package com.obrotia.callback;

/**
 * 选中分类的回调
 */
public interface CategoryResultListener {

    void onCategoryItemSelected(Object category);
}
