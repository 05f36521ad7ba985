package com.kangxin.common.base;

/**
 * The server's reply to a request of a model.
 *
 * @param <T> the type of the reply's data
 */
public class ResponseBody<T> {
}
