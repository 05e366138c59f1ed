package com.obrotia.pojo;

/**
 * 后台统一响应：code 为 "0" 表示成功，data 为数据的JSON文本
 */
public class BaseResponse {

    private String code;
    private String message;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return "0".equals(code);
    }
}
