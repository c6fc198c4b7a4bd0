/*
 * Builds one shared Retrofit client and hands out the HttpService proxy made from it. The first
 * get() runs the private constructor, which wires persistent cookies, the RetrofitLogInterceptor,
 * timeouts, Gson and the RxJava2 adapter; every later caller gets the same proxy.
 * Const.Config.base is read only at that moment, so changing it afterwards has no effect.
 */
package com.app.skz.http;

import com.app.skz.SkzApp;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {

    private final String BASE_URL;
    /**
     * In seconds; applied to both the connect and the read timeout.
     */
    private final int TIMEOUT = 10;
    private HttpService mHttpService;
    private static volatile HttpManager instance;
    private static final String TAG = "HttpManager";

    private String cookie = null;

    private HttpManager() {

        BASE_URL = Const.Config.base;

        RetrofitLogInterceptor interceptor = new RetrofitLogInterceptor();

        Gson gson = new GsonBuilder().create();
        // Cookies the server sets are cached in memory and also saved through the application
        // context, so they are sent again on matching requests even after the app restarts.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(SkzApp.getInstance()));
//        1.构建OkHttpClient
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .addInterceptor(interceptor)
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();

//        2.构建Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();

//        3.动态代理
        this.mHttpService = retrofit.create(HttpService.class);
    }

    /**
     * 创建对象
     *
     * @return
     */
    public static HttpManager get() {
        // Double-checked locking: volatile makes the built instance visible to this unlocked
        // check, and the second check inside the lock stops two threads that both saw null from
        // each building a client.
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取动态代理对象
     *
     * @return
     */
    public HttpService getHttpService() {
        return mHttpService;
    }

}
