/*
 * Declares the two Retrofit calls used for network traffic. Both take the full target URL at call
 * time through @Url and return the raw body as a String.
 */
package com.dalnoren.haima.retrofit.utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface APIUrlInterface {

    /**
     * Sends the map entries as application/x-www-form-urlencoded fields.
     */
    @FormUrlEncoded
    @POST()
    Call<String> postNetData(@Url String url, @FieldMap HashMap<String, String> map);

	/**
	 * Sends each map entry as a named multipart part, followed by the single file part.
	 */
	@Multipart
	@POST()
	Call<String> uploadFiles(@Url String url, @PartMap Map<String, RequestBody> parameters, @Part MultipartBody.Part file);

}
