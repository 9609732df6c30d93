package com.torsatix.app.model;

/**
 * Response envelope. ApiRetrofitImpl reads code and message itself, so only data is kept here.
 */
public class BaseModel<T> {
    private T data;

    public T getData() {
        return data;
    }
}
