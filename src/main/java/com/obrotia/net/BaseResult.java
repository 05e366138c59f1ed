/*
 * Common result bean with a string code and a message.
 */
package com.obrotia.net;

/**
 * 请求结果Model：code 为 "0" 表示成功
 */
public class BaseResult {

    private String code;
    private String message;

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

    public boolean isSuccess() {
        // Comparing from the literal keeps a null code false instead of throwing, and values such
        // as "00" or " 0" also count as failure.
        return "0".equals(code);
    }
}
