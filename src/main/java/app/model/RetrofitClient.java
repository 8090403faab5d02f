package app.model;

import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import app.config.ServerConfig;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one Retrofit client of the app's API server at ServerConfig.baseUrl, rebuilt when that
 * address changes. Session cookies are kept in the WebView's CookieManager, so the web view and
 * the API calls share the login session (HppApplication.clearSessionCookies ends both).
 */
public final class RetrofitClient {
    public static Retrofit retrofit;
    public static Gson gson = new GsonBuilder().setLenient().create();
    private static RetrofitClient instance;

    private final AppService service;

    private RetrofitClient(Retrofit retrofit) {
        service = retrofit.create(AppService.class);
    }

    public static synchronized Retrofit getClient() {
        ServerConfig.useServerSetting();
        String base = ServerConfig.baseUrl.endsWith("/") ? ServerConfig.baseUrl : ServerConfig.baseUrl + "/";
        if (retrofit == null || !retrofit.baseUrl().toString().equals(HttpUrl.get(base).toString())) {
            OkHttpClient client = new OkHttpClient.Builder().cookieJar(new WebViewCookieJar()).build();
            // Answers are delivered on the main thread, as Retrofit does on an Android runtime.
            Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder().baseUrl(base).client(client).callbackExecutor(main::post)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson)).build();
            instance = null;
        }
        return retrofit;
    }

    public static synchronized RetrofitClient getInstance() {
        Retrofit current = getClient();
        if (instance == null) {
            instance = new RetrofitClient(current);
        }
        return instance;
    }

    public AppService create() {
        return service;
    }

    public AppService getService() {
        return service;
    }

    public AppService getRetrofitService() {
        return service;
    }

    private static final class WebViewCookieJar implements CookieJar {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            CookieManager manager = CookieManager.getInstance();
            for (Cookie cookie : cookies) {
                manager.setCookie(url.toString(), cookie.toString());
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> list = new ArrayList<>();
            String header = CookieManager.getInstance().getCookie(url.toString());
            if (header != null) {
                for (String part : header.split(";")) {
                    Cookie cookie = Cookie.parse(url, part.trim());
                    if (cookie != null) list.add(cookie);
                }
            }
            return list;
        }
    }
}
