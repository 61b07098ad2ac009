/*
 * Turns the error body of a failed Retrofit response into an ErrorWebModel, using a Gson converter
 * from a Retrofit instance built anew on every call.
 */
package it.bratetro.winetplus.helpers;

import it.bratetro.winetplus.constans.Constants;
import it.bratetro.winetplus.webservices.ErrorWebModel;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ErrorHelper {
    public static ErrorWebModel parseError(Response response) {
        // Retrofit.Builder requires a base URL to build, but no request is sent through this
        // instance.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Converter<ResponseBody, ErrorWebModel> converter =
                retrofit.responseBodyConverter(ErrorWebModel.class, new Annotation[0]);

        try {
            return converter.convert(response.errorBody());
        } catch (IOException e) {
            // A read or parse failure returns a default ErrorWebModel instead of throwing.
            return new ErrorWebModel();
        }
    }
}
