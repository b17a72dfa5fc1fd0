/*
 * Runs a form for binding a debt bank card: it loads a saved record, lets the user correct the
 * card number, bank, region and phone, requests an SMS code and submits everything through the
 * presenter. getData asks for the record, and onSuccessInit stores it in `data` and fills the
 * views. Card lookup, the bank picker result and the branch query after OCR then overwrite the
 * bank fields of `data`, and commit reads most values from `data` rather than from the views. The
 * region list is cached in cacheManager under one key, fetched only when missing, and read by the
 * address picker. A photo goes through permission, camera or gallery, onActivityResult,
 * UploadManager, UploadCallback and the OCR callback, which fills the card number and queries the
 * branch.
 */
package com.quabevo.storymer.module.debtBind.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

import butterknife.OnClick

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.JsonUtils
import cn.sun.sbaselib.utils.LogUtils
import cn.sun.sbaselib.utils.ScreenTools
import cn.sun.sbaselib.utils.ToastUtil
import cn.sun.sbaselib.widget.CleanEditText
import cn.sun.sbaselib.widget.address.entity.City
import cn.sun.sbaselib.widget.address.entity.County
import cn.sun.sbaselib.widget.address.entity.Province
import cn.sun.sbaselib.widget.address.picker.AddressPicker
import cn.sun.sbaselib.widget.camera.BottomSheetPop
import cn.sun.sbaselib.widget.camera.CameraActivity
import cn.sun.sbaselib.widget.title.TimerTextView

import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RequestCode
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.bean.DebtBankBean
import com.quabevo.storymer.bean.DebtBankInitBean
import com.quabevo.storymer.bean.UploadBean
import com.quabevo.storymer.contact.PermissionUtils
import com.quabevo.storymer.database.manager.CacheManager
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.debtBind.mvp.DebtTsContacts
import com.quabevo.storymer.module.debtBind.mvp.DebtTsPresenter
import com.quabevo.storymer.staticManager.UploadManager
import com.quabevo.storymer.utils.Utils
import com.quabevo.storymer.utils.permission.PermissionInterceptor
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine

import javax.inject.Inject

import org.json.JSONObject

/**
 *负债银行卡资料填写
 */
class DebtTsBankBindActivity : SunBaseActivity<DebtTsPresenter>(), DebtTsContacts.IView {
    /**
     * Overwritten by ARouter injection in initViews. It is the key for the merchant id lookups and
     * is sent as product_id.
     */
    @JvmField
    var productId: String? = "3"  //产品id
    @JvmField
    var name: String? = ""

    @JvmField
    var nameHide: String? = ""

    /**
     * Sent unchanged as credential_code on commit.
     */
    @JvmField
    var idCard: String? = ""

    /**
     * "1" makes getCode and commit send type "25"; any other value, including null, sends "26".
     * The raw value also goes out as source_type.
     */
    @JvmField
    var sourceType: String? = "1"

    /**
     * Sent as open_type on commit.
     */
    @JvmField
    var openType: String? = "0"

    /**
     * Holds the cached region list used by getData, show and onSuccessDataSource.
     */
    @Inject
    lateinit var cacheManager: CacheManager

    //所选地区
    var myProvince = ""
    /**
     * These mirror data's bank_province, bank_city and bank_district. They are set by initData and
     * by the picker, but commit sends data's fields instead.
     */
    var myCity = ""
    var mContry = ""

    /**
     * Holds the last bank chosen, either from the picker result or as the first entry of a branch
     * query.
     */
    private var bankData: DebtBankBean? = null

    /**
     * Null until onSuccessInit. All writes to it are null-safe, so a bank or region chosen before
     * the record arrives is dropped from `data` even though the view shows it.
     */
    var data: DebtBankInitBean? = null

    override fun getLayoutId(): Int {
        return R.layout.debt_ts_activity
    }

    override fun initInject() {
        activityComponent.inject(this)
    }


    override fun initViews() {
        super.initViews()
        // Must run before getData below, which reads productId; otherwise the defaults are used.
        ARouter.getInstance().inject(this)
        // Each callback looks the timer view up again and skips when findViewById returns null.
        // updateText shows the remaining seconds, for example "42 S", and switches to the resend
        // text once v reaches 0.
        findViewById<TimerTextView>(R.id.loginGetCodeTv).setTimerInterface(object : TimerTextView.TimerInterface {
            override fun stopTimer() {
                if (findViewById<TimerTextView>(R.id.loginGetCodeTv) != null) {
                    findViewById<TimerTextView>(R.id.loginGetCodeTv).isSelected = false
                }
            }

            override fun updateText(v: Int) {
                if (findViewById<TimerTextView>(R.id.loginGetCodeTv) != null) {
                    findViewById<TimerTextView>(R.id.loginGetCodeTv).text = "$v S"
                    if (v <= 0) {
                        findViewById<TimerTextView>(R.id.loginGetCodeTv).setText(R.string.login_resend)
                    }
                }
            }
        })

        // Only the IME search action starts a card lookup, and returning true consumes it. Every
        // other action returns false, so the default handling still runs.
        findViewById<AppCompatEditText>(R.id.legalEt)?.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    cn.sun.sbaselib.utils.Utils.hideKeyBoard(findViewById<AppCompatEditText>(R.id.legalEt))
                    //真实卡号
                    getCardInfo()
                    true
                }
                else -> false
            }
        }
        getData()
    }

    /**
     * Sends the trimmed card number as card_no. The reply arrives in onSuccessCard or onFailCard,
     * and both close the dialog opened here.
     */
    fun getCardInfo() {
        showDialog()
        val map = HashMap<String, String>()

        var info = findViewById<AppCompatEditText>(R.id.legalEt).text.toString()
        map["card_no"] = Utils.isEmptySetValue(info.trim())
        mPresenter?.getCardDetail(map)
    }

    /**
     * One dialog covers up to two requests, and each success or fail callback dismisses it.
     */
    override fun getData() {
        super.getData()
        showDialog()
        val map = HashMap<String, String>()
        map["merchant_net_id"] = Utils.isEmptySetValue(UserInfoManager.getMerchantNetId(productId))
        map["product_id"] = Utils.isEmptySetValue(productId)
        mPresenter?.initDebtBank(map)

        // The region list is fetched only when nothing is cached under the key, so it is
        // downloaded at most once while the cache holds it.
        if (cacheManager.query("KT_3_LINK_LOCAL") == null) {
            mPresenter?.getDataSource(HashMap<String, String>())
        }
    }

    /**
     * The card and phone fields get the masked show_ values, which commit and getCode swap back to
     * the real values. The region text is joined with no separator, so "A", "B" and "C" show as
     * "ABC".
     */
    private fun initData() {
        findViewById<AppCompatTextView>(R.id.memNameTv).text = Utils.isEmptySetValue(data?.show_link_person)
        findViewById<AppCompatEditText>(R.id.legalEt).setText(Utils.isEmptySetValue(data?.show_bank_account))
        findViewById<AppCompatTextView>(R.id.bankTv).text = Utils.isEmptySetValue(data?.bank_account_name)
        findViewById<AppCompatEditText>(R.id.phoneEt).setText(Utils.isEmptySetValue(data?.show_phone))
        findViewById<TextView>(R.id.cityTv).text = Utils.isEmptySetValue(data?.bank_province) + "" + Utils.isEmptySetValue(data?.bank_city) + "" + Utils.isEmptySetValue(data?.bank_district)

        myProvince = Utils.isEmptySetValue(data?.bank_province)
        myCity = Utils.isEmptySetValue(data?.bank_city)
        mContry = Utils.isEmptySetValue(data?.bank_district)
    }

    @OnClick(R.id.bankCommitTv)
    fun commit() {
        // Validation runs in order: card number, bank name, phone, then the masked-phone check.
        // The first failure shows a toast and returns before any dialog opens.
        var acount = findViewById<AppCompatEditText>(R.id.legalEt).text.toString().trim()

        var phone = findViewById<AppCompatEditText>(R.id.phoneEt).text.toString().trim()

        var code = findViewById<CleanEditText>(R.id.loginPsdEt).text.toString().trim()
        if (TextUtils.isEmpty(acount)) {
            showToast(getString(R.string.debt_bank_num_hint))
            return
        }
        // This reads the bank from `data`, not from bankTv. It passes only after init, a card
        // lookup, a picker result or a branch query has set bank_account_name.
        if (TextUtils.isEmpty(data?.bank_account_name)) {
            showToast(getString(R.string.debt_bank_hint))
            return
        }

        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.debt_bank_phone_hint))
            return
        }
        // A phone with '*' must equal show_phone exactly, so a partly edited masked number is
        // rejected.
        if (phone.contains("*")) {
            if (phone != data?.show_phone) {
                showToast("请检查手机号")
                return
            }
        }

        // Unedited masked values are swapped for the real ones. If the field still shows
        // show_bank_account, for example "6222****1234", then bank_account is sent. A number typed
        // without '*' is sent as typed.
        if (acount.contains("*")) {
            if (acount == data?.show_bank_account) {
                acount = Utils.isEmptySetValue(data?.bank_account)
            }
        }

        if (phone.contains("*")) {
            if (phone == data?.show_phone) {
                phone = Utils.isEmptySetValue(data?.phone)
            }
        }

        // Everything except the card, phone, code, idCard and productId comes from `data`,
        // including the region and bank fields set by the pickers and lookups.
        showDialog()
        val map: MutableMap<String, String> = HashMap()
        map["id"] = Utils.isEmptySetValue(data?.id)
        map["bank_account"] = Utils.isEmptySetValue(acount)
        map["link_person"] = Utils.isEmptySetValue(data?.link_person)
        map["credential_code"] = Utils.isEmptySetValue(idCard)
        map["product_id"] = Utils.isEmptySetValue(productId)
        map["merchant_id"] = Utils.isEmptySetValue(UserInfoManager.getMerchantId(productId))
        map["bank_account_name"] = Utils.isEmptySetValue(data?.bank_account_name)
        map["bank_detail"] = Utils.isEmptySetValue(data?.bank_detail)
        map["bank_province"] = Utils.isEmptySetValue(data?.bank_province)
        map["bank_city"] = Utils.isEmptySetValue(data?.bank_city)
        map["bank_district"] = Utils.isEmptySetValue(data?.bank_district)
        map["phone"] = Utils.isEmptySetValue(phone)
        map["bank_head_office"] = Utils.isEmptySetValue(data?.bank_head_office)
        map["code"] = Utils.isEmptySetValue(code)

        if (sourceType == "1") {
            map["type"] = "25"
        } else {
            map["type"] = "26"
        }
        map["source_type"] = Utils.isEmptySetValue(sourceType)
        map["open_type"] = Utils.isEmptySetValue(openType)

        // On success onRefreshSuccess shows the message and closes the screen.
        mPresenter?.commit(map)
    }

    //获取验证码
    @OnClick(R.id.sendCode)
    fun getCode() {
        // This repeats commit's phone checks and unmasking, so the code goes to the real number
        // when the masked one is unchanged.
        var phone = findViewById<AppCompatEditText>(R.id.phoneEt).text.toString().trim()
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.toast_phone_empty)
            return
        }
        if (phone.contains("*")) {
            if (phone != data?.show_phone) {
                showToast("请检查手机号")
                return
            }
        }

        if (phone.contains("*")) {
            if (phone == data?.show_phone) {
                phone = Utils.isEmptySetValue(data?.phone)
            }
        }

        //倒计时未运行时才发送验证码
        val controll = findViewById<TimerTextView>(R.id.loginGetCodeTv)
        // The countdown starts before the request is sent, so taps during the countdown send
        // nothing. onFailCode does not stop the countdown.
        if (!controll.isRuning()) {
            findViewById<TimerTextView>(R.id.loginGetCodeTv).isSelected = true
            findViewById<TimerTextView>(R.id.loginGetCodeTv).startTime()
            val map: MutableMap<String, String> = HashMap()
            map["phone"] = phone
            if (sourceType == "1") {
                map["type"] = "25"
            } else {
                map["type"] = "26"
            }
            mPresenter?.getCode(map)
        }
    }

    //开户行
    @OnClick(R.id.bankTv)
    fun onBank() {
        // The picked bank comes back through onActivityResult under REQUEST_CODE_SELECT_BANK,
        // where a type extra of 0 is applied.
        RouterUtils.getInstance().launchDebtBank(mContext, 0, "")
    }

    @OnClick(R.id.branchTv)
    fun onBranch() {
        // Passes the record's current bank_name along with mode 1.
        RouterUtils.getInstance().launchDebtBank(mContext, 1, Utils.isEmptySetValue(data?.bank_name))

    }

    @OnClick(R.id.linkLay)
    fun show() {
        // Any exception here, such as malformed JSON or a missing "group" key, is logged and
        // swallowed, and the picker does not open.
        try {
            val item = cacheManager.queryValue("KT_3_LINK_LOCAL")
            if (!TextUtils.isEmpty(item)) {
                // The cached text must be a JSON object whose "group" value is a string holding
                // the province list.
                val jsonCity = JSONObject(item).getString("group")
                val cities = JsonUtils.fromJsonList(jsonCity, Province::class.java)
                val picker = AddressPicker(this, cities as ArrayList<Province>?)
                // The preselection is fixed and does not use the region already stored in `data`.
                picker.setSelectedItem("北京", "北京市", "海淀区")
                picker.setTitleText("选择所在地区")
                picker.setHeight(ScreenTools.dip2px(mContext, 330f))
                picker.setCancelTextColor(mContext.resources.getColor(R.color.color_b8b8b8))
                picker.setSubmitTextColor(mContext.resources.getColor(R.color.color_4E7BF5))
                picker.setOnAddressPickListener(object : AddressPicker.OnAddressPickListener {
                    // The picked names go both to the my* fields and to `data`. Only `data`
                    // reaches commit.
                    override fun onAddressPicked(province: Province, city: City, county: County) {
                        findViewById<TextView>(R.id.cityTv).text = province.name.toString() + city.name + county.name
                        myProvince = province.name
                        myCity = city.name
                        mContry = county.name

                        data?.bank_province = province.name
                        data?.bank_city = city.name
                        data?.bank_district = county.name
                    }
                })
                picker.show()
            } else {
                // With no cached regions, this reloads the region list. The user must tap again once
                // it arrives.
                showDialog()
                mPresenter?.getDataSource(HashMap<String, String>())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(e)
        }
    }

    @OnClick(R.id.photoFl)
    fun showPopPhoto() {
        // isPhoto records the source, false for camera and true for gallery. onActivityResult
        // reads it later to decide how to get the image path, so it must not change between launch
        // and result.
        BottomSheetPop(mContext)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", BottomSheetPop.SheetItemColor.Blue,
                        BottomSheetPop.OnSheetItemClickListener { which ->
                            isPhoto = false
                            cameraTask()
                        })
                .addSheetItem("相册", BottomSheetPop.SheetItemColor.Blue,
                        BottomSheetPop.OnSheetItemClickListener {
                            isPhoto = true
                            cameraTask()
                        })
                .show()
    }

    private var isPhoto = false

    /**
     * Both branches use REQUEST_CODE_PHOTO, and only isPhoto tells the results apart.
     */
    fun cameraTask() {
        XXPermissions.with(this)
                .permission(PermissionUtils.PHOTO_PER)
                .interceptor(PermissionInterceptor())
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        // A partial grant stops here, with no camera and no gallery.
                        if (!all) {
                            ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予")
                            return
                        }
                        if (isPhoto) {
                            // The gallery picker allows one image only, so onActivityResult takes
                            // the first path.
                            Matisse.from(mContext)
                                    .choose(
                                            MimeType.ofImage()
                                    )
                                    .countable(false)
                                    .maxSelectable(1)
                                    .gridExpectedSize(
                                            resources.getDimensionPixelSize(R.dimen.dp_120)
                                    )
                                    .restrictOrientation(
                                            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(GlideEngine())
                                    .theme(R.style.Matisse_Dracula)
                                    .forResult(RequestCode.REQUEST_CODE_PHOTO)
                        } else {
                            var intent = Intent(mContext, CameraActivity::class.java)
                            intent.putExtra("SUN_EXTRA_ONE", true)
                            intent.putExtra("take_type", 3)
                            mContext.startActivityForResult(intent, RequestCode.REQUEST_CODE_PHOTO)
                        }
                    }

                    // never means the permission is permanently denied, so the app opens the
                    // system settings page instead of asking again.
                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        if (never) {
                            ToastUtil.showToast(mContext, "被永久拒绝授权，请手动授予相关权限")
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(mContext, permissions)
                        } else {
                            ToastUtil.showToast(mContext, "获取相关权限失败")
                        }
                    }
                })
    }

    /**
     * Stores the record first, because initData and every later handler read `data`.
     */
    override fun onSuccessInit(entity: BaseResponse<DebtBankInitBean>) {
        dismissDialog()
        data = entity.data
        initData()
    }

    override fun onFailInit(entity: BaseResponse<DebtBankInitBean>) {
        dismissDialog()
        showToast(entity.msg)
    }

    /**
     * The looked-up bank name fills both bank_account_name and bank_detail, and bank_link_no
     * becomes bank_head_office. commit sends these three values.
     */
    override fun onSuccessCard(entity: BaseResponse<DebtBankInitBean>) {
        dismissDialog()
        val cardBean = entity.data
        //自动回填信息
        findViewById<AppCompatTextView>(R.id.bankTv).text = Utils.isEmptySetValue(cardBean?.bank_name)
        data?.bank_account_name = Utils.isEmptySetValue(cardBean?.bank_name)
        data?.bank_detail = Utils.isEmptySetValue(cardBean?.bank_name)
        data?.bank_head_office = Utils.isEmptySetValue(cardBean?.bank_link_no)
    }

    override fun onFailCard(entity: BaseResponse<DebtBankInitBean>) {
        dismissDialog()
        showToast(entity.msg)
    }

    /**
     * The payload's toString is cached only when it is non-empty, and show later parses it as JSON
     * with a "group" key.
     */
    override fun onSuccessDataSource(entity: BaseResponse<Any>) {
        dismissDialog()
        if (!TextUtils.isEmpty(entity.data?.toString())) {
            cacheManager.saveOrUpdate("KT_3_LINK_LOCAL", entity.data.toString())
        }
    }

    override fun onFailDataSource(entity: BaseResponse<Any>) {
        dismissDialog()
        showToast(entity.msg)
    }



    override fun onSuccessCode(enity: BaseResponse<Any>) {
        dismissDialog()
        showToast(R.string.toast_code_success)
    }

    override fun onFailCode(enity: BaseResponse<Any>) {
        dismissDialog()
        showToast(enity.msg)
    }

    /**
     * Only the first branch is used. A list that fails Utils.checkListNotNull leaves the bank
     * fields unchanged.
     */
    override fun onSuccessBranch(enity: BaseResponse<List<DebtBankBean>>) {
        dismissDialog()
        val branches = enity.data
        if (Utils.checkListNotNull(branches)) {
            bankData = branches.get(0)
            findViewById<AppCompatTextView>(R.id.bankTv).text = Utils.isEmptySetValue(bankData?.bank_name)
            data?.bank_account_name = Utils.isEmptySetValue(bankData?.bank_name)
            data?.bank_detail = Utils.isEmptySetValue(bankData?.bank_name)
            data?.bank_head_office = Utils.isEmptySetValue(bankData?.bank_link_no)
        }
    }

    override fun onFailBranch(enity: BaseResponse<List<DebtBankBean>>) {
        dismissDialog()
        showToast(enity.msg)
    }

    override fun onRefreshSuccess(entity: BaseResponse<Any>?) {
        ToastUtil.showToast(mContext, entity?.msg)
        finish()
    }

    /**
     * Canceled results and null intents are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (data == null) return
        when (requestCode) {
            RequestCode.REQUEST_CODE_PHOTO -> {
                // The gallery result is Matisse's first path, and the camera result is the
                // "image_path" extra.
                path = if (isPhoto) {
                    Matisse.obtainPathResult(data)[0]
                } else {
                    data.getStringExtra("image_path").toString()
                }

                showDialog()
                //上传图片
                var uploadManager = UploadManager()
                uploadManager.setContext(mContext)
                uploadManager.onCompress(path, true, "bank", UploadCallback(this, uploadManager))
            }
            // Only type 0 is handled, and other types are ignored.
            RequestCode.REQUEST_CODE_SELECT_BANK -> {
                val type = data.getIntExtra("type", 0)
                when (type) {
                    0 -> {
                        bankData = data.getParcelableExtra("data")
                        findViewById<AppCompatTextView>(R.id.bankTv).text = Utils.isEmptySetValue(bankData?.bank_name)
                        this.data?.bank_account_name = Utils.isEmptySetValue(bankData?.bank_name)
                        this.data?.bank_detail = Utils.isEmptySetValue(bankData?.bank_name)
                        this.data?.bank_head_office = Utils.isEmptySetValue(bankData?.bank_link_no)
                    }
                }
            }
        }
    }

    /**
     * Holds the path of the last image handed to the upload.
     */
    private var path = ""

    /**
     * Chains upload and recognition. After a successful upload, bank-card recognition (type 2)
     * runs on the uploaded file_path, and the OCR callback closes the loading dialog.
     */
    class UploadCallback(val activity: DebtTsBankBindActivity, val manager: UploadManager) :
            UploadManager.UploadCallBack {
        /**
         * The dialog stays open here and is closed by the OCR callback.
         */
        override fun onUploadSuccess(result: UploadBean) {
            //识别图片
            manager.ocr(result.file_path, 2, DebtTsBankBindActivityOcrCallback(this))
        }

        /**
         * Upload failure closes the dialog directly, because OCR never runs.
         */
        override fun onUploadFailed(msg: String) {
            activity.dismissDialog()
            activity.showToast(msg)
        }
    }
}
