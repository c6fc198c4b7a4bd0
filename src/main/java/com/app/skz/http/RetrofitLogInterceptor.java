/*
 * An OkHttp interceptor that logs the method and URL before passing the request on, then logs the
 * status, URL and body of the reply.
 */
package com.app.skz.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and its reply, then hands the reply on unchanged.
 */
public class RetrofitLogInterceptor implements Interceptor {

    private static final String TAG = "RetrofitLog";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // peekBody copies at most 64 KiB without consuming the body, so the response returned
        // below can still be read in full.
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " " + response.peekBody(64 * 1024).string());
        return response;
    }
}
