/*
 * Declares the backend endpoints as a Retrofit interface: each method POSTs to a relative path and
 * returns an RxJava Observable of BaseResponse, either typed with a payload bean or raw where no
 * payload type is declared. Almost every call sends form-encoded fields taken from a String map.
 * The one exception is upload, which sends multipart parts. Some flows span two endpoints, such as
 * registration, password reset and forgotten password, where the first step checks input or a code
 * and the second completes it. index/getInitData is declared three times with different payload
 * types (HomeMutilBean, AuthBean, SlotCardBean), so the same response is parsed into whichever
 * bean the caller picks.
 */
package com.quabevo.storymer.retrofit;

import cn.sun.sbaselib.base.BaseResponse;

import com.quabevo.storymer.bean.AboutBean;
import com.quabevo.storymer.bean.AgreementBean;
import com.quabevo.storymer.bean.AuthBean;
import com.quabevo.storymer.bean.BankListBean;
import com.quabevo.storymer.bean.BjPayBean;
import com.quabevo.storymer.bean.CashBean;
import com.quabevo.storymer.bean.CashDebtBankInfo;
import com.quabevo.storymer.bean.CashRecordBean;
import com.quabevo.storymer.bean.DealRateBean;
import com.quabevo.storymer.bean.DebtBankBean;
import com.quabevo.storymer.bean.DebtBankInitBean;
import com.quabevo.storymer.bean.HomeDealDetailBean;
import com.quabevo.storymer.bean.HomeDealFxBean;
import com.quabevo.storymer.bean.HomeDealJsBean;
import com.quabevo.storymer.bean.HomeDealJyBean;
import com.quabevo.storymer.bean.HomeMutilBean;
import com.quabevo.storymer.bean.InsuranceBean;
import com.quabevo.storymer.bean.IntegralBean;
import com.quabevo.storymer.bean.IntegralListBean;
import com.quabevo.storymer.bean.LimitBean;
import com.quabevo.storymer.bean.MineInfoBean;
import com.quabevo.storymer.bean.MsgBean;
import com.quabevo.storymer.bean.MsgJfBean;
import com.quabevo.storymer.bean.MsgJsBean;
import com.quabevo.storymer.bean.MsgManagerBean;
import com.quabevo.storymer.bean.MsgSystemBean;
import com.quabevo.storymer.bean.MyInfoBean;
import com.quabevo.storymer.bean.OcrBean;
import com.quabevo.storymer.bean.ScanCodeBean;
import com.quabevo.storymer.bean.ScanResultBean;
import com.quabevo.storymer.bean.ServiceBean;
import com.quabevo.storymer.bean.ServiceHelpBean;
import com.quabevo.storymer.bean.ServiceHelpListBean;
import com.quabevo.storymer.bean.SlotCardBean;
import com.quabevo.storymer.bean.SnBindBean;
import com.quabevo.storymer.bean.SplashBean;
import com.quabevo.storymer.bean.TerminalSnBean;
import com.quabevo.storymer.bean.UpgradeBean;
import com.quabevo.storymer.bean.UploadBean;
import com.quabevo.storymer.bean.UserBaseInfo;
import com.quabevo.storymer.bean.UserLoginBean;
import com.quabevo.storymer.bean.VoucherBean;
import com.quabevo.storymer.bean.WechatAuthBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiService {


    //获取启动图请求
    @FormUrlEncoded
    @POST("init")
    Observable<BaseResponse<SplashBean>> getSplash(@FieldMap Map<String, String> map);

    //获取用户信息
    @FormUrlEncoded
    @POST("merchant/get_info")
    Observable<BaseResponse<UserBaseInfo>> getUserInfo(@FieldMap Map<String, String> map);

    //登录
    @FormUrlEncoded
    @POST("login")
    Observable<BaseResponse<UserLoginBean>> login(@FieldMap Map<String, String> map);

    //验证码登录
    @FormUrlEncoded
    @POST("sms_login")
    Observable<BaseResponse<UserLoginBean>> loginByCode(@FieldMap Map<String, String> map);

    //密码重置第一步
    @FormUrlEncoded
    @POST("edit_password_one")
    Observable<BaseResponse> checkPsd(@FieldMap Map<String, String> map);

    //密码重置第二步
    @FormUrlEncoded
    @POST("edit_password_two")
    Observable<BaseResponse> changePsd(@FieldMap Map<String, String> map);

    //忘记密码第一步
    @FormUrlEncoded
    @POST("forget_password_one")
    Observable<BaseResponse> forgetCheckCode(@FieldMap Map<String, String> map);

    //忘记密码第二步
    @FormUrlEncoded
    @POST("forget_password_two")
    Observable<BaseResponse> forgetPsd(@FieldMap Map<String, String> map);

    //使用保留字段验证邀请码
    @FormUrlEncoded
    @POST("user/check_code")
    Observable<BaseResponse<String>> getInviter(@FieldMap Map<String, String> map);

    //上传文件
    @Multipart
    @POST("file_upload")
    Observable<BaseResponse<UploadBean>> upload(@Part List<MultipartBody.Part> photos);

    //获取验证码
    @FormUrlEncoded
    @POST("send_sms")
    Observable<BaseResponse> getCode(@FieldMap Map<String, String> map);

    //找回密码
    @FormUrlEncoded
    @POST("user.Login/forgetPassword")
    Observable<BaseResponse> findPsd(@FieldMap Map<String, String> map);


    /**
     * Posts to index.Index/index and declares no payload type. This path and findPsd's
     * user.Login/forgetPassword use a dotted controller segment, unlike the slash-separated paths
     * elsewhere. The server path is taken exactly as written. Neither path starts with a slash, so
     * both are appended to the base URL's path instead of replacing it.
     */
    @FormUrlEncoded
    @POST("index.Index/index")
    Observable<BaseResponse> getHeader(@FieldMap Map<String, String> map);

    //获取App协议内容
    @FormUrlEncoded
    @POST("get_agreement")
    Observable<BaseResponse<AgreementBean>> getApiAgreement(@FieldMap Map<String, String> map);


    //注册第一步
    @FormUrlEncoded
    @POST("register_one")
    Observable<BaseResponse> checkCodeRegister(@FieldMap Map<String, String> map);

    //注册第二步
    @FormUrlEncoded
    @POST("register_two")
    Observable<BaseResponse<UserLoginBean>> register(@FieldMap Map<String, String> map);

    //布局
    @FormUrlEncoded
    @POST("index/getInitData")
    Observable<BaseResponse<HomeMutilBean>> getHomeData(@FieldMap Map<String, String> map);

    //实名认证
    @FormUrlEncoded
    @POST("user/real_name")
    Observable<BaseResponse> auth(@FieldMap Map<String, String> map);

    //地区读本地
    @FormUrlEncoded
    @POST("get_area_region")
    Observable<BaseResponse<Object>> getLocalDataSource(@FieldMap Map<String, String> map);

    //认证文件
    @FormUrlEncoded
    @POST("merchant/merchant_access")
    Observable<BaseResponse> commitAuthInfo(@FieldMap Map<String, String> map);

    //人工提现
    @FormUrlEncoded
    @POST("merchant/manual_withdraw")
    Observable<BaseResponse> commitCash(@FieldMap Map<String, String> map);

    //支持银行
    @FormUrlEncoded
    @POST("get_bank")
    Observable<BaseResponse<List<DebtBankBean>>> getDebtBankList(@FieldMap Map<String, String> map);

    //分行列表
    @FormUrlEncoded
    @POST("merchant/get_branch_bank")
    Observable<BaseResponse<List<DebtBankBean>>> getDebtBranchList(@FieldMap Map<String, String> map);

    //提交结算卡
    @FormUrlEncoded
    @POST("merchant/settlement_card_edit")
    Observable<BaseResponse> commitDebtBind(@FieldMap Map<String, String> map);

    //查询结算卡
    @FormUrlEncoded
    @POST("merchant/get_settlement_card")
    Observable<BaseResponse<DebtBankInitBean>> getDebtInit(@FieldMap Map<String, String> map);

    //获取实名，手机号，结算卡等相关信息
    @FormUrlEncoded
    @POST("index/getInitData")
    Observable<BaseResponse<AuthBean>> getAuthInit(@FieldMap Map<String, String> map);

    //反馈
    @FormUrlEncoded
    @POST("feedback/add")
    Observable<BaseResponse> feedBack(@FieldMap Map<String, String> map);

    //服务中心
    @FormUrlEncoded
    @POST("help/index")
    Observable<BaseResponse<ServiceBean>> getServiceCenter(@FieldMap Map<String, String> map);

    //帮助列表
    @FormUrlEncoded
    @POST("help/category_list")
    Observable<BaseResponse<List<ServiceHelpBean>>> getServiceHelpCate(@FieldMap Map<String, String> map);

    //帮助列表与详情
    @FormUrlEncoded
    @POST("help/list")
    Observable<BaseResponse<ServiceHelpListBean>> getServiceHelpListAndDetail(@FieldMap Map<String, String> map);

    //提交反馈是否解决
    @FormUrlEncoded
    @POST("help/solved")
    Observable<BaseResponse> resolve(@FieldMap Map<String, String> map);

    //关于我们
    @FormUrlEncoded
    @POST("about/index")
    Observable<BaseResponse<AboutBean>> getAbout(@FieldMap Map<String, String> map);

    //收益明细
    @FormUrlEncoded
    @POST("merchant_income/get_info")
    Observable<BaseResponse<HomeDealDetailBean>> getFxDetail(@FieldMap Map<String, String> map);

    //收益记录
    @FormUrlEncoded
    @POST("merchant_income/get_list")
    Observable<BaseResponse<HomeDealFxBean>> getFxList(@FieldMap Map<String, String> map);


    //交易明细
    @FormUrlEncoded
    @POST("transaction/get_info")
    Observable<BaseResponse<HomeDealDetailBean>> getJyDetail(@FieldMap Map<String, String> map);

    //交易记录
    @FormUrlEncoded
    @POST("transaction/get_list")
    Observable<BaseResponse<HomeDealJyBean>> getJyList(@FieldMap Map<String, String> map);

    //激活列表
    @FormUrlEncoded
    @POST("transaction/get_terminal_list")
    Observable<BaseResponse<HomeDealJyBean>> getJyTerminalList(@FieldMap Map<String, String> map);

    //结算详情
    @FormUrlEncoded
    @POST("transaction/get_settle_info")
    Observable<BaseResponse<HomeDealDetailBean>> getJsDetail(@FieldMap Map<String, String> map);

    //结算列表
    @FormUrlEncoded
    @POST("transaction/get_settle_list")
    Observable<BaseResponse<HomeDealJsBean>> getJsList(@FieldMap Map<String, String> map);

    //查询信用卡列表
    @FormUrlEncoded
    @POST("merchant/get_merchant_credit_card")
    Observable<BaseResponse<List<BankListBean>>> getBankList(@FieldMap Map<String, String> map);

    //查询信用卡详情
    @FormUrlEncoded
    @POST("merchant/get_merchant_credit_card_detail")
    Observable<BaseResponse<DebtBankInitBean>> getDebtTsInit(@FieldMap Map<String, String> map);

    //开通ts
    @FormUrlEncoded
    @POST("merchant/open_ts")
    Observable<BaseResponse> commitTs(@FieldMap Map<String, String> map);

    //钱包->提现记录
    @FormUrlEncoded
    @POST("merchant/get_merchant_withdraw_list")
    Observable<BaseResponse<List<CashRecordBean>>> getCashRecord(@FieldMap Map<String, String> map);

    //钱包->提现->提现费率
    @FormUrlEncoded
    @POST("merchant/manual_withdraw_cost")
    Observable<BaseResponse<CashBean>> getCashInfo(@FieldMap Map<String, String> map);

    //积分
    @FormUrlEncoded
    @POST("merchant_score/get_info")
    Observable<BaseResponse<IntegralBean>> getIntegral(@FieldMap Map<String, String> map);

    //我的->积分记录
    @FormUrlEncoded
    @POST("merchant_score/get_log_list")
    Observable<BaseResponse<List<IntegralListBean>>> getIntegralList(@FieldMap Map<String, String> map);

    //我的->积分详情
    @FormUrlEncoded
    @POST("merchant_score/get_log_info")
    Observable<BaseResponse<IntegralListBean>> getIntegralDetail(@FieldMap Map<String, String> map);

    //消息数
    @FormUrlEncoded
    @POST("message/get_message_num")
    Observable<BaseResponse<MsgBean>> getMsgCount(@FieldMap Map<String, String> map);

    //消息中心的系统消息
    @FormUrlEncoded
    @POST("message/get_message_list")
    Observable<BaseResponse<List<MsgSystemBean>>> getMsgSystem(@FieldMap Map<String, String> map);

    //消息中心的积分消息
    @FormUrlEncoded
    @POST("message/message_score_list")
    Observable<BaseResponse<List<MsgJfBean>>> getMsgJf(@FieldMap Map<String, String> map);

    //消息中心的分润消息
    @FormUrlEncoded
    @POST("message/message_income_list")
    Observable<BaseResponse<List<MsgJsBean>>> getMsgSy(@FieldMap Map<String, String> map);

    //钱包->结算卡数据
    @FormUrlEncoded
    @POST("settle_card/get_settle_card_info")
    Observable<BaseResponse<CashDebtBankInfo>> getCashDebtInfo(@FieldMap Map<String, String> map);

    //获取微信文案
    @FormUrlEncoded
    @POST("setting_copy/get_wx_copy")
    Observable<BaseResponse<WechatAuthBean>> getWechatAuth(@FieldMap Map<String, String> map);

    //修改结算商户名
    @FormUrlEncoded
    @POST("merchant/update_settle_merchant_name")
    Observable<BaseResponse> changeMerchantName(@FieldMap Map<String, String> map);

    //保险列表
    @FormUrlEncoded
    @POST("merchant/get_merchant_insure_info")
    Observable<BaseResponse<List<InsuranceBean>>> getInsuranceList(@FieldMap Map<String, String> map);

    //切换代结算选项
    @FormUrlEncoded
    @POST("merchant/update_ts_settle_type")
    Observable<BaseResponse> changeJs(@FieldMap Map<String, String> map);

    //我的->基本信息
    @FormUrlEncoded
    @POST("member_level/get_list")
    Observable<BaseResponse<MineInfoBean>> getBaseInfo(@FieldMap Map<String, String> map);

    //重新签名
    @FormUrlEncoded
    @POST("transaction/repeat_sign")
    Observable<BaseResponse> commitDeal(@FieldMap Map<String, String> map);

    //获取银行卡信息
    @FormUrlEncoded
    @POST("get_bank_info")
    Observable<BaseResponse<DebtBankInitBean>> getCardDetail(@FieldMap Map<String, String> map);

    //机具
    @FormUrlEncoded
    @POST("terminal/get_terminal_list")
    Observable<BaseResponse<List<TerminalSnBean>>> getBindInfo(@FieldMap Map<String, String> map);

    //应用图标列表
    @FormUrlEncoded
    @POST("get_icon")
    Observable<BaseResponse<List<HomeMutilBean.IconBean>>> getApprecationLists(@FieldMap Map<String, String> map);

    //更新保险状态
    @FormUrlEncoded
    @POST("merchant/update_merchant_insure_status")
    Observable<BaseResponse<Object>> openInsurance(@FieldMap Map<String, String> map);

    //拉取mainkey
    @FormUrlEncoded
    @POST("transaction/get_main_key")
    Observable<BaseResponse<SnBindBean>> bindSn(@FieldMap Map<String, String> map);

    //拉取mainkey和workkey
    @FormUrlEncoded
    @POST("transaction/get_main_and_work_key")
    Observable<BaseResponse<SnBindBean>> signSn(@FieldMap Map<String, String> map);

    //获取扫码支付的结果
    @FormUrlEncoded
    @POST("transaction/sign")
    Observable<BaseResponse<ScanResultBean>> getCodeResult(@FieldMap Map<String, String> map);

    //绑定终端号
    @FormUrlEncoded
    @POST("terminal/terminal_bind")
    Observable<BaseResponse> bindSnNew(@FieldMap Map<String, String> map);

    //检查更新
    @FormUrlEncoded
    @POST("app_update")
    Observable<BaseResponse<UpgradeBean>> checkUpgrade(@FieldMap Map<String, String> map);

    //获取扫码支付的二维码
    @FormUrlEncoded
    @POST("transaction/create_pay_order")
    Observable<BaseResponse<ScanCodeBean>> commitDealCode(@FieldMap Map<String, String> map);

    //生成码牌
    @FormUrlEncoded
    @POST("index/getInitData")
    Observable<BaseResponse<SlotCardBean>> getSlotCard(@FieldMap Map<String, String> map);

    //获取部分系统功能开关
    @FormUrlEncoded
    @POST("merchant/get_merchant_message_list")
    Observable<BaseResponse<InsuranceBean>> toastPp(@FieldMap Map<String, String> map);

    //设置消息开关
    @FormUrlEncoded
    @POST("message/user_message_management_switch")
    Observable<BaseResponse> setMsgSwitch(@FieldMap Map<String, String> map);

    //获取消息开关
    @FormUrlEncoded
    @POST("message/get_user_message_management")
    Observable<BaseResponse<MsgManagerBean>> getMsgManager(@FieldMap Map<String, String> map);

    //设置消息已读
    @FormUrlEncoded
    @POST("message/edit_read")
    Observable<BaseResponse> setReadSystem(@FieldMap Map<String, String> map);

    //添加银联快捷卡
    @FormUrlEncoded
    @POST("quick_pay/add_quick_credit_card")
    Observable<BaseResponse> commitBjDebtBind(@FieldMap Map<String, String> map);

    //获取银联快捷卡列表
    @FormUrlEncoded
    @POST("quick_pay/get_quick_credit_card")
    Observable<BaseResponse<List<BankListBean>>> getBjBankList(@FieldMap Map<String, String> map);

    //获取银联快捷卡详情
    @FormUrlEncoded
    @POST("quick_pay/get_quick_credit_card_detail")
    Observable<BaseResponse<DebtBankInitBean>> getBjDebtTsInit(@FieldMap Map<String, String> map);

    //删除银联快捷卡
    @FormUrlEncoded
    @POST("quick_pay/del_quick_credit_card")
    Observable<BaseResponse> delBank(@FieldMap Map<String, String> map);

    //银联支付创单
    @FormUrlEncoded
    @POST("quick_pay/create_order")
    Observable<BaseResponse<BjPayBean>> bjCreateOrder(@FieldMap Map<String, String> map);

    //银联支付确认单
    @FormUrlEncoded
    @POST("quick_pay/confirm_order")
    Observable<BaseResponse<BjPayBean>> bjSureOrder(@FieldMap Map<String, String> map);

    //拉取银联交易列表
    @FormUrlEncoded
    @POST("quick_pay/get_merchant_list")
    Observable<BaseResponse<List<BjPayBean>>> getBjPayMemList(@FieldMap Map<String, String> map);

    //检查商户是否入网
    @FormUrlEncoded
    @POST("quick_pay/merchant_in")
    Observable<BaseResponse> checkMemIsNetIn(@FieldMap Map<String, String> map);


    //人脸认证
    @FormUrlEncoded
    @POST("merchant/portrait_verified")
    Observable<BaseResponse> faceAuth(@FieldMap Map<String, String> map);

    //身份证照片认证
    @FormUrlEncoded
    @POST("merchant/id_card_picture_verified")
    Observable<BaseResponse> authCard(@FieldMap Map<String, String> map);

    //获取优惠券
    @FormUrlEncoded
    @POST("merchant_voucher/get_merchant_voucher")
    Observable<BaseResponse<List<VoucherBean>>> getVoucher(@FieldMap Map<String, String> map);

    //获取优惠券记录
    @FormUrlEncoded
    @POST("merchant_voucher/get_merchant_voucher_log")
    Observable<BaseResponse<List<VoucherBean>>> getVoucherRecord(@FieldMap Map<String, String> map);

    //获取终端费率
    @FormUrlEncoded
    @POST("terminal/get_terminal_rate")
    Observable<BaseResponse<DealRateBean>> getRate(@FieldMap Map<String, String> map);


    //OCR识别
    @FormUrlEncoded
    @POST("ocr")
    Observable<BaseResponse<OcrBean>> ocr(@FieldMap Map<String, String> map);

    //限额查询
    @FormUrlEncoded
    @POST("merchant_limit/get_list")
    Observable<BaseResponse<List<LimitBean>>> getLimit(@FieldMap Map<String, String> map);

    //保存头像
    @FormUrlEncoded
    @POST("user/avatar")
    Observable<BaseResponse> saveUserAvatar(@FieldMap Map<String, String> map);

    //修改昵称
    @FormUrlEncoded
    @POST("user/nickname")
    Observable<BaseResponse> saveUserNick(@FieldMap Map<String, String> map);

    //获取我的个人信息
    @FormUrlEncoded
    @POST("merchant/get_merchant_info")
    Observable<BaseResponse<MyInfoBean>> getMineUserInfo(@FieldMap Map<String, String> map);

}
