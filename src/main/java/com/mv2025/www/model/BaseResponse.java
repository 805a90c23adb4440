package com.mv2025.www.model;

/**
 * The envelope of every backend answer: a status code (200 = success), a message and the
 * typed payload under "data".
 */
public class BaseResponse<T> {

    /**
     * Fields left out of the JSON keep their defaults: code 0, message and data null.
     */
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
