package it.bratetro.winetplus.utils;

import it.bratetro.winetplus.constans.Constants;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit service interfaces on Constants.BASE_URL with the Gson converter. The base URL
 * is read on every call, so a service created after BASE_URL changes uses the new value.
 */
public class RetrofitGenerator {

    public static <S> S create(Class<S> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
