/*
 * Adds one String data field to BaseResult, with a plain getter and setter.
 */
package com.obrotia.pojo;

import com.obrotia.net.BaseResult;

/**
 * 后台统一响应：code 为 "0" 表示成功，data 为数据的JSON文本
 */
public class BaseResponse extends BaseResult {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
