package com.obrotia.net;

/**
 * 以类型参数标明 data 类型的结果
 */
public class DataHolder<T> {
}
