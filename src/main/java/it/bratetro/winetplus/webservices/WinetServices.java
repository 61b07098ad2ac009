/*
 * Declares the app's HTTP API for Retrofit, which generates an implementation whose methods each
 * return an unsent Call; the caller runs it with execute or enqueue, as VerifyPurchaseWorker does.
 * Relative paths resolve against the base URL given to the Retrofit builder, and bodies and
 * replies pass through the converter registered on that builder. Every POST takes a body, and all
 * but the two verifyuser calls also take a caller-supplied Accept-Language header. The two GETs
 * work differently: one checks availability, and one fetches country data from an absolute
 * address.
 */
package it.bratetro.winetplus.webservices;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface WinetServices {

    @Headers("Accept: application/json")
    @POST("account/createuser")
    Call<CreateUserResponse> createUser(@Header("Accept-Language") String language, @Body CreateUserRequest requestBody);

    @Headers("Accept: application/json")
    @POST("account/setuserinfo")
    Call<UpdateUserInfoResponse> updateUserInfo(@Header("Accept-Language") String language, @Body UpdateUserInfoRequest requestBody);

    /**
     * This reuses CreateUserRequest as its body, so validation sees the same fields that
     * createUser would send.
     */
    @Headers("Accept: application/json")
    @POST("account/ValidateUserInfo")
    Call<UserInfoValideResponse> validateUserInfo(@Header("Accept-Language") String language, @Body CreateUserRequest requestBody);

    @Headers("Accept: application/json")
    @POST("device/getaccountdevices")
    Call<GetAccountDevicesResponse> getAccountDevices(@Header("Accept-Language") String language, @Body GetAccountDevicesRequest requestBody);

    @Headers("Accept: application/json")
    @POST("device/getdeviceinfo")
    Call<GetDeviceInfoResponse> getDeviceInfo(@Header("Accept-Language") String language, @Body GetDeviceInfoRequest requestBody);

    @Headers("Accept: application/json")
    @POST("device/getdevicesharinglist")
    Call<DeviceSharingListResponse> getDeviceSharingList(@Header("Accept-Language") String language, @Body DeviceSharingListRequest requestBody);

    @Headers("Accept: application/json")
    @POST("device/registerdevice")
    Call<RegisterDeviceResponse> registerDevice(@Header("Accept-Language") String language, @Body RegisterDeviceRequest requestBody);

    @Headers("Accept: application/json")
    @POST("device/sharedevice")
    Call<ShareDeviceResponse> shareDevice(@Header("Accept-Language") String language, @Body ShareDeviceRequest requestBody);

    @Headers("Accept: application/json")
    @POST("device/unregisterdevice")
    Call<UnregisterDeviceResponse> unRegisterDevice(@Header("Accept-Language") String language, @Body UnregisterDeviceRequest requestBody);

    @Headers("Accept: application/json")
    @POST("auth/login")
    Call<LoginUserResponse> loginUser(@Header("Accept-Language") String language, @Body LoginUserRequest requestBody);

    /**
     * Call<Void> discards the reply body, so callers can only inspect the status and the headers.
     */
    @Headers("Accept: application/json")
    @POST("auth/logout")
    Call<Void> logoutUser(@Header("Accept-Language") String language, @Body LogoutUserRequest requestBody);

    @Headers("Accept: application/json")
    @POST("auth/verifydevice")
    Call<VerifyDeviceResponse> verifyDevice(@Header("Accept-Language") String language, @Body VerifyDeviceRequest requestBody);

    @Headers("Accept: application/json")
    @POST("account/getuserinfo")
    Call<UserInfoResponse> getUserInfo(@Header("Accept-Language") String language, @Body UserInfoRequest requestBody);

    @Headers("Accept: application/json")
    @POST("account/ChangeNotificationSettings")
    Call<GeneralResponse> changeNotificationSetting(@Header("Accept-Language") String language, @Body ChangeNotificationRequest requestBody);

    @Headers("Accept: application/json")
    @POST("account/ChangePassword")
    Call<GeneralResponse> changePassword(@Header("Accept-Language") String language, @Body ChangePasswordRequest requestBody);

    @Headers("Accept: application/json")
    @POST("account/RecoveryPassword")
    Call<GeneralResponse> recoveryPassword(@Header("Accept-Language") String language, @Body RecoveryPasswordRequest requestBody);

    @Headers("Accept: application/json")
    @POST("device/RemoveDeviceSharing")
    Call<DeleteDeviceSharingResponse> removeDeviceSharing(@Header("Accept-Language") String language, @Body DeleteDeviceSharingRequest requestBody);

    /**
     * A Map body is written as a flat JSON object of its string entries, so the keys must match
     * the names the server reads. couponHistory works the same way.
     */
    @Headers("Accept: application/json")
    @POST("purchase/CheckSubscription")
    Call<CheckSubscriptionResponse> checkSubscription(@Header("Accept-Language") String language, @Body Map<String, String> requestParams);

    @Headers("Accept: application/json")
    @POST("purchase/SaveSubscription")
    Call<SaveSubscriptionResponse> saveSubscription(@Header("Accept-Language") String language, @Body SaveSubscriptionRequest requestBody);

    @Headers("Accept: application/json")
    @POST("factory/SendEmail")
    Call<GeneralResponse> sendGenericEmail(@Header("Accept-Language") String language, @Body SendGenericEmailRequest requestBody);

    @Headers("Accept: application/json")
    @POST("account/deleteuser")
    Call<DeleteUserResponse> deleteUser(@Header("Accept-Language") String language, @Body DeleteUserRequest requestBody);

    @Headers("Accept: application/json")
    @POST("account/ValidateCoupon")
    Call<ValidateCouponResponse> validateCoupon(@Header("Accept-Language") String language, @Body ValidateCouponRequest requestBody);

    @Headers("Accept: application/json")
    @POST("account/CouponHistory")
    Call<CouponHistoryResponse> couponHistory(@Header("Accept-Language") String language, @Body Map<String, String> requestParams);

    /**
     * Both verifyuser variants post to the same path and send no Accept-Language header; only the
     * body and reply types differ.
     */
    @Headers("Accept: application/json")
    @POST("account/verifyuser")
    Call<VerifyUserByEmailResponse> verifyUserByEmail(@Body VerifyUserByEmailRequest requestBody);

    @Headers("Accept: application/json")
    @POST("account/verifyuser")
    Call<VerifyUserByUsernameResponse> verifyUserByUsername(@Body VerifyUserByUsernameRequest requestBody);

    /**
     * This GET sends no body, and only the status matters, because Void ignores the reply content.
     */
    @GET("checkavailability")
    @Headers("Accept: application/json")
    Call<Void> checkavailability();

    @GET
    Call<CountryResponse> getCountry(@Url String url, @Query("formatted") boolean formatted, @Query("username") String userId, @Query("lang") String language);

}
