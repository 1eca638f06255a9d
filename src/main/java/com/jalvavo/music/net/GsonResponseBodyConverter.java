/*
 * Reads the whole response body into a UTF-8 string, logs it through Logger, then parses it with
 * the given Gson TypeAdapter.
 */
package com.jalvavo.music.net;

import okhttp3.ResponseBody;

import com.google.gson.TypeAdapter;

import retrofit2.Converter;

import java.io.IOException;

import music.commonlibrary.utils.Logger;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final TypeAdapter<T> adapter;

    @Override
    public T convert(ResponseBody value) throws IOException {
        return fromResponseBody(value);
    }

    GsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public T fromResponseBody(ResponseBody value) throws IOException {
        // bytes() loads the full body into memory at once, so the same string can be both logged
        // and parsed.
        String json = new String(value.bytes(), "utf-8");
        Logger.log("request result ----> ", json);
        return adapter.fromJson(json);
    }
}
