package com.lidroid.xutils.http.a;

import com.lidroid.xutils.exception.HttpException;

public abstract class d<T> {
    private int b;

    private String a;

    // Never reports a value below 200
    public final int a() {
        if (this.b >= 200) {
            return this.b;
        }
        return 200;
    }

    public abstract void a(com.lidroid.xutils.http.d<T> response);

    public abstract void a(HttpException exception, String message);

    public final void a(String value) {
        this.a = value;
    }

    public void b() {
    }

    public void c() {
    }

    public void a(long first, long second, boolean flag) {
    }
}
