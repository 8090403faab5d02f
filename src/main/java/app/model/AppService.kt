/*
 * Declares the Retrofit endpoints the app calls. Each method only builds a Call, which sends
 * nothing until the caller runs execute or enqueue. Arguments go out as a body, query or form
 * fields, and replies come back as this package's model classes. Several login and settlement
 * calls share ResultDTO as their reply.
 */
package app.model

import java.util.ArrayList
import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface AppService {
    /**
     * A path with a leading slash resolves from the host root and drops any path in the base URL.
     * Paths without one, such as valUpdate's, append to the base path.
     */
    @POST("/app/system/getMblSappImgList.json")
    fun getMblSappImgList(@Body requestMblSappImgList: ImgListRequest?): Call<ImgListResponse?>

    @POST("login/simple/valUpdate.do")
    fun valUpdate(@Body loginReqDTO: LoginReqDTO?): Call<ResultDTO?>

    /**
     * Retrofit leaves out a query parameter whose value is null, so either filter can be omitted.
     */
    @GET("appLogin/getClcmList.do")
    fun getClcmList(
        @Query("clcmId") clcmId: String?,
        @Query("ewlfmlSappTpc") ewlfmlSappTpc: String?
    ): Call<ArrayList<WelfareCommonDTO?>?>

    @POST("app/mgmt/updatePushConfig.do")
    fun updatePushConfig(@Body requestPushConfig: PushConfig?): Call<ApiResponseBody?>

    @POST("appHealthCheck.html")
    fun healthCheck(): Call<AppHealthCheckDTO?>?

    @POST("app/login/getAutoLgnUkey.do")
    fun getAutoLgnUkey(@Body loginReqDTO: LoginReqDTO?): Call<ResultDTO?>

    @POST("/mypage/alarm/PFLBMP13C057.saveAlarm.do")
    fun saveAlarm(@Body reqNotificationSync: ReqNotificationSync?): Call<Any?>

    @POST("me/login/PFLBME15C007.getAppCardAuth.do")
    fun getAppCardAuth(@Body body: LoginReqDTO?): Call<ResultDTO?>

    @POST("app/system/getMblSappVer.json")
    fun getMblSappVer(@Body appVerDTO: AppVerDTO?): Call<AppVerResponse?>

    @FormUrlEncoded
    @POST
    fun postUrl(
        @Url url: String?,
        @FieldMap body: HashMap<String?, String?>?
    ): Call<String?>

    @GET("app/login/createKeyPair.do")
    fun createKeyPair(): Call<WelfareCommonDTO?>

    @GET("/cart/PFLBOR11C002.getCartCount.do")
    fun getCartCount(
        @Query("itgspMbno") itgspMbno: String?,
        @Query("itgspWsteC") itgspWsteC: String?
    ): Call<CountResponse?>

    /**
     * The ctfType query is fixed in the path, so it is sent on every call whatever the body holds.
     */
    @POST("me/login/PFLBME15C007.getStlmcRenewal.do?ctfType=monimoPay")
    fun getStlmcRenewalMonimo(@Body req: StlmCReq?): Call<ResultDTO?>

    @POST("login/PFLBME15C001.login.do")
    fun login(@Body request: LoginReqDTO?): Call<ResultDTO?>

    @POST("me/login/PFLBME15C007.getStlmcRenewal.do")
    fun getStlmcRenewal(@Body installTypeReqData: InstallTypeReqData?): Call<ResultDTO?>

    @POST("login/simple/valInsert.do")
    fun valInsert(@Body loginReqDTO: LoginReqDTO?): Call<ResultDTO?>

    @POST("me/login/PFLBME15C007.getAppCardAuth.do")
    fun getAppCardAuthSecond(@Body body: LoginReqDTO?): Call<ResultDTO?>


    @GET("/app/mgmt/getPushConfig.do")
    fun getPushConfig(@Query("cstMngtNo") cstMngtNo: String?): Call<ApiResponseBody?>
}
