package it.bratetro.winetplus.utils;

import android.os.Handler;
import android.os.Looper;

import it.bratetro.winetplus.constans.Constants;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit service interfaces on Constants.BASE_URL with the Gson converter. The base URL
 * is read on every call, so a service created after BASE_URL changes uses the new value. Answers
 * are delivered on the main thread, where the screens handle them.
 */
public class RetrofitGenerator {

    public static <S> S create(Class<S> serviceClass) {
        // Every call builds a new Retrofit and a new OkHttpClient. Retrofit requires BASE_URL to
        // end in "/", and build throws IllegalArgumentException otherwise.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        return retrofit.create(serviceClass);
    }
}
