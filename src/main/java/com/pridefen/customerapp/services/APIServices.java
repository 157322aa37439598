/*
 * Declares the backend's endpoints as a Retrofit interface. Each method POSTs a form-URL-encoded
 * body, with one field per @Field parameter, to a path relative to the base URL. Each returns a
 * Call that the caller runs with enqueue or execute. The response body is converted into the model
 * type named in the Call. Fragments get an implementation through ApiUtils.getAPIService.
 */
package com.pridefen.customerapp.services;

import com.pridefen.customerapp.model.CategoriesModel;
import com.pridefen.customerapp.model.ChangePasswordModel;
import com.pridefen.customerapp.model.CuponModelResponse;
import com.pridefen.customerapp.model.MinimuBill;
import com.pridefen.customerapp.model.OfferModel;
import com.pridefen.customerapp.model.OrderModel;
import com.pridefen.customerapp.model.Sample;
import com.pridefen.customerapp.model.SignInModel;
import com.pridefen.customerapp.model.SignUpModel;
import com.pridefen.customerapp.model.TimeSlotModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIServices {

    @FormUrlEncoded
    @POST("Authentication/forget_password/")
    Call<SignUpModel> forgotPassword(@Field("email") String email);

    /**
     * Sign-in sends only the phone number and a player id; there is no password field.
     */
    @FormUrlEncoded
    @POST("Authentication/loginwithPhone")
    Call<SignInModel> userSignIn(@Field("phone") String phone, @Field("player_id") String playerId);

    /**
     * Registration sends a name, phone and player id; the reply is read with the same model as
     * forgotPassword.
     */
    @FormUrlEncoded
    @POST("Authentication/registration/")
    Call<SignUpModel> userSignUp(@Field("full_name") String name, @Field("phone") String phone, @Field("player_id") String playerId);

    @FormUrlEncoded
    @POST("Authentication/get_product_cat/")
    Call<CategoriesModel> getCategoriesProduct(@Field("p_id") String pId);

    /**
     * Returns the same Sample wrapper as getSingleProduct; the category tabs pass main_cat values
     * such as "2" and "5".
     */
    @FormUrlEncoded
    @POST("Authentication/Get_all_product_by_maincat/")
    Call<Sample> getAllProducts(@Field("main_cat") String mainCat);

    @FormUrlEncoded
    @POST("Authentication/get_single_product/")
    Call<Sample> getSingleProduct(@Field("p_id") String pId);

    /**
     * The Java parameter is categoryId, but the form field sent is "id".
     */
    @FormUrlEncoded
    @POST("Authentication/getbil/")
    Call<MinimuBill> getMinimumBills(@Field("id") String categoryId);

    @FormUrlEncoded
    @POST("Authentication/timeslot/")
    Call<TimeSlotModel> getTimeSlot(@Field("p_id") String pId);

    /**
     * The Java parameter id is sent as field p_id.
     */
    @FormUrlEncoded
    @POST("Authentication/offer/")
    Call<OfferModel> getOffers(@Field("p_id") String id);

    @FormUrlEncoded
    @POST("Authentication/chkcoupon/")
    Call<CuponModelResponse> checkCupon(@Field("coupon") String coupon);


    @FormUrlEncoded
    @POST("Authentication/insert_order/")
    Call<OrderModel> insertOrder(@Field("amount") String amount,
                                 @Field("u_id") String userId,
                                 @Field("status") String status,
                                 @Field("coupon") String coupon,
                                 @Field("current_adres") String currentAddress,
                                 @Field("optional_adres") String optionalAddress,
                                 @Field("phone_no") String phoneNo,
                                 @Field("timeslot") String timeSlot,
                                 @Field("cat") String category,
                                 @Field("products") String products
                                 );
/**
 * Identifies the account by email, whereas sign-in uses the phone number.
 */
@FormUrlEncoded
    @POST("Authentication/change_password/")
    Call<ChangePasswordModel> changePassword(@Field("email") String email,
                                             @Field("old_password") String oldPassword,
                                             @Field("new_password") String newPassword);

}
