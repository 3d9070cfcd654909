package com.telvito.qyyz.core.http;

import android.text.TextUtils;

import com.telvito.qyyz.UserManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client of the app (OkHttp + Gson + RxJava3) for the API services.
 * <p>
 * The server address is a setting, not part of the code: the Java system property
 * {@value #BASE_URL_PROPERTY} (for example {@code http://127.0.0.1:8080/}) must be set before the
 * first request; the app's start and the tests set it. Every request of a logged-in user carries
 * the login token in the {@value #TOKEN_HEADER} header.
 * <p>
 * Calls run on the thread that subscribes (RxUtil.transformer subscribes on the io scheduler),
 * so operators placed after the request run there too.
 */
public class RetrofitManager {
    /**
     * System property holding the API base URL.
     */
    public static final String BASE_URL_PROPERTY = "qyyz.api.baseUrl";
    /**
     * System property holding the address that network checks ping; unset, the library's default.
     */
    public static final String PING_IP_PROPERTY = "qyyz.ping.ip";
    /**
     * Request header carrying the logged-in user's token.
     */
    public static final String TOKEN_HEADER = "sToken";

    private static final long CONNECT_TIMEOUT_SECONDS = 15;
    private static final long IO_TIMEOUT_SECONDS = 30;

    /**
     * Volatile is required for the double-checked locking in getInstance; without it another
     * thread could see a reference to a RetrofitManager whose final fields are not yet visible.
     */
    private static volatile RetrofitManager instance;

    private final String baseUrl;
    private final OkHttpClient okHttpClient;
    private final Retrofit retrofit;

    private RetrofitManager() {
        // If the property is unset this throws from the constructor, so instance stays null and
        // the next getInstance() call tries again.
        baseUrl = readBaseUrl();
        // Connect gives up after 15 s; a read or write gives up after 30 s without progress, each
        // counted separately.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(IO_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(IO_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                .build();
    }

    public static RetrofitManager getInstance() {
        // The unlocked check skips the lock once the instance exists. The second check inside the
        // lock stops two threads that both saw null from each building a client.
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    /**
     * An implementation of the given Retrofit service interface.
     */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * The base URL in use, always ending with '/'.
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * The shared OkHttp client (with the token header), for requests outside the Retrofit
     * services such as file uploads.
     */
    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    private static String readBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            throw new IllegalStateException("The API base URL is not set: set the system property "
                    + BASE_URL_PROPERTY + " (for example http://127.0.0.1:8080/) before the first request");
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Adds the logged-in user's token to every request that does not set the header itself.
     */
    private static final class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The token is read on every request, so a login or logout takes effect without
            // rebuilding the client.
            String token = UserManager.getInstance().getToken();
            // A header the caller set is left as it is. With no token (logged out, null or ""),
            // the request goes out unchanged.
            if (!TextUtils.isEmpty(token) && request.header(TOKEN_HEADER) == null) {
                request = request.newBuilder().header(TOKEN_HEADER, token).build();
            }
            return chain.proceed(request);
        }
    }
}
