package com.obrotia.pojo;

/**
 * ItemPayload 中的一项
 */
public class PayloadItem {
}
