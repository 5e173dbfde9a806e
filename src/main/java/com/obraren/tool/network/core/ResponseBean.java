package com.obraren.tool.network.core;

/** The server's answer envelope; {@code data} is the payload. */
public class ResponseBean<T> {
    public int code;
    public String msg;
    public boolean success;
    public T data;
}
