// Replacement for XDroidMvp: one Retrofit per base URL (Gson, RxJava 2), the provider's request
// handler as an interceptor, and the transformers the app composes.
package cn.droidlover.xdroidmvp.net;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class XApi {
    private static XApi instance;
    private static RequestHandler handler;
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    public static synchronized XApi getInstance() {
        if (instance == null) instance = new XApi();
        return instance;
    }

    /** The handler sees every request before it is sent and every response. */
    public static void registerProvider(RequestHandler requestHandler) {
        // The request handler is registered by itself here, where XDroidMvp registers a whole
        // NetProvider that supplies it.
        handler = requestHandler;
    }

    public synchronized Retrofit getRetrofit(String baseUrl, boolean useRx) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            // Timeouts are fixed, and no logging, cookie or HTTPS setup is added; in XDroidMvp
            // these come from the registered provider.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            if (handler != null) request = handler.onBeforeRequest(request, chain);
                            Response response = chain.proceed(request);
                            return handler != null ? handler.onAfterRequest(response, chain) : response;
                        }
                    }).build();
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).client(client)
                    .addConverterFactory(GsonConverterFactory.create());
            if (useRx) builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            retrofit = builder.build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    public static <T extends IModel> FlowableTransformer<T, T> getApiTransformer() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Flowable<T> apply(Flowable<T> upstream) {
                return upstream.flatMap(new Function<T, Flowable<T>>() {
                    @Override
                    public Flowable<T> apply(T model) {
                        if (model == null || model.isNull()) {
                            return Flowable.error(new NetError("no data", NetError.NoDataError));
                        } else if (model.isAuthError()) {
                            return Flowable.error(new NetError(model.getErrorMsg(), NetError.AuthError));
                        } else if (model.isBizError()) {
                            return Flowable.error(new NetError(model.getErrorMsg(), NetError.BusinessError));
                        }
                        return Flowable.just(model);
                    }
                });
            }
        };
    }

    public static <T> FlowableTransformer<T, T> getScheduler() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Flowable<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
