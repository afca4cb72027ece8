/*
 * Declares the API's Retrofit endpoints. Every method posts a URL-encoded form to the base URL
 * itself, and the action field, not the path, tells the server what to do. Most replies are parsed
 * into DTO objects or lists through the configured converter. The two ResponseBody methods hand
 * back the raw body.
 */
package com.belrelia.gk.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.belrelia.gk.dto.Gyan;
import com.belrelia.gk.dto.Katha;
import com.belrelia.gk.dto.Question;
import com.belrelia.gk.dto.Sharable;
import com.belrelia.gk.dto.Subject;
import com.belrelia.gk.dto.Ukhan;

import java.util.List;

import okhttp3.ResponseBody;

public interface ApiService {

   /**
    * "./" resolves against the base URL, so a base ending in /v5/ posts to that same /v5/ path.
    * Passing null for start, subject_id or limit leaves that field out of the form.
    */
   @POST("./")
   @FormUrlEncoded
   Call<List<Question>> getQuestionList(@Field("action") String action,
                              @Field("start") Integer start,
                              @Field("subject_id") Integer subject_id,
                              @Field("limit") Integer limit);


   /**
    * Here subject_id is sent as a String, unlike the Integer used by getQuestionList.
    */
   @POST("./")
   @FormUrlEncoded
   Call<List<Subject>> getSubjectList(@Field("action") String action,
                                   @Field("subject_id") String subject_id);

   /**
    * Sends a modified value and a type, and expects a list of questions back.
    */
   @POST("./")
   @FormUrlEncoded
   Call<List<Question>> getModifiedQuestions(@Field("action") String action,
                                          @Field("modified") String date,
                                          @Field("type") String type);


    /**
     * The body is returned unparsed. The caller must read it and close it to release the
     * connection.
     */
    @POST("./")
    @FormUrlEncoded
    Call<ResponseBody> sendContactMessage(@Field("action") String action,
                             @Field("name")String name,
                             @Field("type") String type,
                             @Field("message") String message,
                             @Field("email") String email);

    /**
     * Score and level are sent as strings and stars as an integer. The reply is parsed into one
     * Sharable, not a list.
     */
    @POST("./")
    @FormUrlEncoded
    Call<Sharable> postSharable(@Field("action") String action,
                             @Field("name") String name,
                             @Field("display_picture") String imgUrl,
                             @Field("score") String score,
                             @Field("level") String level,
                             @Field("stars") Integer stars);

    /**
     * Uses the same start/limit paging fields as getQuestionPage, getKathaList and getUkhanList,
     * but with no subject filter.
     */
    @POST("./")
    @FormUrlEncoded
    Call<List<Gyan>> getGyanList(@Field("action") String action,
                              @Field("start") Integer start,
                              @Field("limit") Integer limit);

    @POST("./")
    @FormUrlEncoded
    Call<List<Question>> getQuestionPage(@Field("action") String action,
                                      @Field("start") Integer start,
                                      @Field("limit") Integer limit);

    /**
     * Has the same form fields as getSubjectList, so only the action value the caller passes tells
     * the two apart.
     */
    @POST("./")
    @FormUrlEncoded
    Call<List<Subject>> getSubjectsById(@Field("action") String action,
                                     @Field("subject_id") String sub_id);

    @POST("./")
    @FormUrlEncoded
    Call<List<Katha>> getKathaList(@Field("action") String action,
                                @Field("start") Integer start,
                                @Field("limit") Integer limit);
    /**
     * Returns the raw body, so the caller parses it and closes it.
     */
    @POST("./")
    @FormUrlEncoded
    Call<ResponseBody> getModifiedContent(@Field("action") String action,
                                               @Field("modified") String date);

    /**
     * Pages through Ukhan entries by start offset and limit, like the other list endpoints.
     */
    @POST("./")
    @FormUrlEncoded
    Call<List<Ukhan>> getUkhanList(@Field("action") String action,
                                @Field("start") Integer start,
                                @Field("limit") Integer limit);


}
