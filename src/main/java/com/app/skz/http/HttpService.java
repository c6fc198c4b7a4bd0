/*
 * Declares the server's endpoints as a Retrofit interface that HttpManager turns into a proxy.
 * Each method POSTs to its path under the base URL and returns an Observable; because the RxJava2
 * adapter is created without a scheduler, the request runs on whichever thread subscribes, once
 * per subscription. All calls but one are form encoded, turning the caller's map into body fields,
 * and Gson parses the reply into BasicModel, typed by its payload where one is declared and raw
 * where none is. change_headpic alone sends multipart data: a map of text parts plus one file
 * part.
 */
package com.app.skz.http;

import com.app.skz.bean.AboutUsBean;
import com.app.skz.bean.BasicModel;
import com.app.skz.bean.ClassDetailBean;
import com.app.skz.bean.ClassListBean;
import com.app.skz.bean.HomeBean;
import com.app.skz.bean.OnlineBean;
import com.app.skz.bean.ProgectListBean;
import com.app.skz.bean.RandomBean;
import com.app.skz.bean.SectionTypeListBean;
import com.app.skz.bean.SubjectTikuListBean;
import com.app.skz.bean.UserBean;
import com.app.skz.bean.UserModel;
import com.app.skz.bean.VersionBean;
import com.app.skz.bean.order.MyOrderBean;
import com.app.skz.bean.order.OrderBean;
import com.app.skz.bean.question.ErroPaperBean;
import com.app.skz.bean.question.ErroQuestionBean;
import com.app.skz.bean.question.HandPaperBean;
import com.app.skz.bean.question.QuestionListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Paths have no leading slash, so they resolve under the base URL's path rather than the host
 * root. Retrofit fails a call whose field map is null or holds a null key or value, and that error
 * reaches onError; an empty map sends an empty form body. Gson follows each declared type, so
 * endpoints typed with List expect a JSON array as their payload and a mismatch arrives as a parse
 * error in onError, while play reads its payload as a plain string.
 */
public interface HttpService {
    //  ------------------------------------------------------------------------首页----------------------------------------------------------------------------------------

    /*
    首页信息
     */
    @POST("index/index")
    @FormUrlEncoded
    Observable<BasicModel<HomeBean>> index(@FieldMap Map<String, String> map);

    //    ----------------------------------------------------------------------------登录注册-----------------------------------------------------------------------------------
    //        手机号登录接口
    @POST("User/mobile_login")
    @FormUrlEncoded
    Observable<BasicModel<UserModel>> mobile_login(@FieldMap Map<String, String> map);

    //        账号密码登录接口
    @POST("User/account_login")
    @FormUrlEncoded
    Observable<BasicModel<UserModel>> account_login(@FieldMap Map<String, String> map);

    //        获取验证码接口
    @POST("User/send_smsExt")
    @FormUrlEncoded
    Observable<BasicModel> send_smsExt(@FieldMap Map<String, String> map);

    //    ------------------------------------------------------------------我的----------------------------------------------------------------------------
    @POST("UserCenter/index")
    @FormUrlEncoded
    Observable<BasicModel<UserBean>> userCenterIndex(@FieldMap Map<String, String> map);//用户信息

    //        用户修改昵称
    @POST("UserCenter/set_uname")
    @FormUrlEncoded
    Observable<BasicModel> set_uname(@FieldMap Map<String, String> map);

    //        用户修改个性签名
    @POST("UserCenter/set_personal_signature")
    @FormUrlEncoded
    Observable<BasicModel> set_personal_signature(@FieldMap Map<String, String> map);

    //        退出登录
    @POST("User/login_out")
    @FormUrlEncoded
    Observable<BasicModel> login_out(@FieldMap Map<String, String> map);

    //        关于我们接口
    @POST("UserCenter/about_ours")
    @FormUrlEncoded
    Observable<BasicModel<AboutUsBean>> about_ours(@FieldMap Map<String, String> map);

    //        意见反馈接口
    @POST("UserCenter/feedback")
    @FormUrlEncoded
    Observable<BasicModel> feedback(@FieldMap Map<String, String> map);

    //        我的订单
    @POST("sztOrder/order_list")
    @FormUrlEncoded
    Observable<BasicModel<MyOrderBean>> order_list(@FieldMap Map<String, String> map);

    //        上传头像
    @POST("UserCenter/change_headpic")
    @Multipart
    Observable<BasicModel> change_headpic(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    //    -----------------------------------------------题库------------------------------------------------------------------
    //        科目分类列表
    @POST("Tiku/sectionTypeList")
    @FormUrlEncoded
    Observable<BasicModel<List<SectionTypeListBean>>> sectionTypeList(@FieldMap Map<String, String> map);

    //       选择考试列表
    @POST("Tiku/SectionList")
    @FormUrlEncoded
    Observable<BasicModel<List<SubjectTikuListBean>>> SectionList(@FieldMap Map<String, String> map);

    //    题库列表
    @POST("Tiku/SubjectList")
    @FormUrlEncoded
    Observable<BasicModel<List<QuestionListBean>>> SubjectList(@FieldMap Map<String, String> map);

    /**
     * Posts the caller's fields to Tiku/hand_paper and returns a HandPaperBean payload; nothing
     * here checks which keys the map holds, and every entry is sent as a form field. Like every
     * method here it sends nothing until subscribed, and subscribing twice submits twice.
     */
    @POST("Tiku/hand_paper")
    @FormUrlEncoded
    Observable<BasicModel<HandPaperBean>> hand_paper(@FieldMap Map<String, String> map);

    /**
     * 记录互动0做对1做错2不做3不计人数
     */
    @POST("Tiku/dorecord")
    @FormUrlEncoded
    Observable<BasicModel> dorecord(@FieldMap Map<String, String> map);

    /**
     * 取消收藏
     */
    @POST("Tiku/cancelcollection")
    @FormUrlEncoded
    Observable<BasicModel> cancelcollection(@FieldMap Map<String, String> map);

    /**
     * 收藏提交
     */
    @POST("Tiku/collectionst")
    @FormUrlEncoded
    Observable<BasicModel> collectionst(@FieldMap Map<String, String> map);


    /**
     * 订单删除接口
     */
    @POST("sztOrder/delete")
    @FormUrlEncoded
    Observable<BasicModel> delete_order(@FieldMap Map<String, String> map);

    /**
     * 获取试卷收藏接口
     */
    @POST("Tiku/mycollectionSJ")
    @FormUrlEncoded
    Observable<BasicModel<ErroPaperBean>> mycollectionSJ(@FieldMap Map<String, String> map);

    /**
     * 获取试题收藏接口
     */
    @POST("Tiku/mycollectionST")
    @FormUrlEncoded
    Observable<BasicModel<ErroQuestionBean>> mycollectionST(@FieldMap Map<String, String> map);

    /**
     * 获取试卷易错题接口
     */
    @POST("Tiku/mywrongSJ")
    @FormUrlEncoded
    Observable<BasicModel<ErroPaperBean>> mywrongSJ(@FieldMap Map<String, String> map);

    /**
     * 获取试题易错题接口
     */
    @POST("Tiku/mywrongST")
    @FormUrlEncoded
    Observable<BasicModel<ErroQuestionBean>> mywrongST(@FieldMap Map<String, String> map);

    /***
     * 1.	付费完成成功后回调到接口
     */
    @POST("Tiku/subjectPayBack")
    @FormUrlEncoded
    Observable<BasicModel> subjectPayBack(@FieldMap Map<String, String> map);

    /**
     * 随机考试/关闭随机
     */
    @POST("User/toSetRandom")
    @FormUrlEncoded
    Observable<BasicModel<RandomBean>> toSetRandom(@FieldMap Map<String, String> map);


    /**
     * 在线咨询
     */
    @POST("Index/online_consultation")
    @FormUrlEncoded
    Observable<BasicModel<OnlineBean>> online_consultation(@FieldMap Map<String, String> map);

    //    第三方购买回调接口
    @POST("sztOrder/buy")
    @FormUrlEncoded
    Observable<BasicModel<OrderBean>> buy(@FieldMap Map<String, String> map);

    //    非第三方购买回调接口
    @POST("sztOrder/order_buy")
    @FormUrlEncoded
    Observable<BasicModel<OrderBean>> order_buy(@FieldMap Map<String, String> map);

    /**
     * 版本更新
     */
    @POST("Index/appVersion")
    @FormUrlEncoded
    Observable<BasicModel<VersionBean>> appVersion(@FieldMap Map<String, String> map);

    /**
     * 获取所有分类
     */
    @POST("course/cateAll")
    @FormUrlEncoded
    Observable<BasicModel<List<ProgectListBean>>> cateAll(@FieldMap Map<String, String> map);
    /**
     * 获取课程分类
     */
    @POST("course/classList")
    @FormUrlEncoded
    Observable<BasicModel<ClassListBean>> classList(@FieldMap Map<String, String> map);
    /**
     * 设置课程分类
     */
    @POST("course/setcate")
    @FormUrlEncoded
    Observable<BasicModel> setcate(@FieldMap Map<String, String> map);

    /**
     * 获取分类课程
     */
    @POST("course/classDetail")
    @FormUrlEncoded
    Observable<BasicModel<ClassDetailBean>> classDetail(@FieldMap Map<String, String> map);
    /**
     * 获取视频url
     */
    @POST("course/play")
    @FormUrlEncoded
    Observable<BasicModel<String>> play(@FieldMap Map<String, String> map);

}
