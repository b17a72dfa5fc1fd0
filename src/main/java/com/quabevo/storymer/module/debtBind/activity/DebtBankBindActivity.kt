/*
 * Screen for changing a merchant's settlement bank card. initViews injects the intent extras and
 * calls getData, which asks the presenter for the saved card record and the address list;
 * onSuccessInit keeps the record in data and initData fills the form. Bank choice, region choice
 * and photo upload with OCR all write into data, bankData or resultFile. commit then validates the
 * form, swaps masked display values for the real ones, and sends the request. onRefreshSuccess
 * returns RESULT_OK and closes.
 */
package com.quabevo.storymer.module.debtBind.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

import butterknife.OnClick

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.Cfsp
import cn.sun.sbaselib.utils.GlideUtils
import cn.sun.sbaselib.utils.JsonUtils
import cn.sun.sbaselib.utils.LogUtils
import cn.sun.sbaselib.utils.ScreenTools
import cn.sun.sbaselib.utils.ToastUtil
import cn.sun.sbaselib.widget.address.entity.City
import cn.sun.sbaselib.widget.address.entity.County
import cn.sun.sbaselib.widget.address.entity.Province
import cn.sun.sbaselib.widget.address.picker.AddressPicker
import cn.sun.sbaselib.widget.camera.BottomSheetPop
import cn.sun.sbaselib.widget.camera.CameraActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RequestCode
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.bean.DebtBankBean
import com.quabevo.storymer.bean.DebtBankInitBean
import com.quabevo.storymer.bean.OcrBean
import com.quabevo.storymer.bean.UploadBean
import com.quabevo.storymer.contact.PermissionUtils
import com.quabevo.storymer.database.manager.CacheManager
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.debtBind.mvp.DebtBankBindContacts
import com.quabevo.storymer.module.debtBind.mvp.DebtBankBindPresenter
import com.quabevo.storymer.staticManager.UploadManager
import com.quabevo.storymer.utils.LocationUtils
import com.quabevo.storymer.utils.Utils
import com.quabevo.storymer.utils.permission.PermissionInterceptor
import com.quabevo.storymer.widget.MyButton
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

import org.json.JSONObject

/*
 *@描述 结算卡修改
 */
class DebtBankBindActivity : SunBaseActivity<DebtBankBindPresenter>(), DebtBankBindContacts.IView {
    // Filled from the intent extra "id"
    @JvmField
    var productId: String? = "3"
    // Filled from the intent extra "recordId"
    @JvmField
    var idCard: String? = ""
    /**
     * Filled by initInject through the activity component; it holds the address-list JSON under
     * the key "KT_3_LINK_LOCAL", which show reads and onSuccessDataSource writes.
     */
    @Inject
    lateinit var cacheManager: CacheManager
    /**
     * Server record from onSuccessInit. It holds both display (masked) and real values; bank and
     * region choices write into it, and commit reads most request fields from it rather than from
     * the views. It stays null until init succeeds, so commit's bank check fails before then.
     */
    var data: DebtBankInitBean? = null
    /**
     * Last bank chosen, either from the bank list result or as the first entry returned by
     * queryBranch after OCR.
     */
    private var bankData: DebtBankBean? = null
    /**
     * Set by the photo sheet before cameraTask; true means the Matisse gallery, false means
     * CameraActivity. onActivityResult also branches on it to read the image path, so it must
     * still hold the same value when the result arrives.
     */
    private var isPhoto = false
    override fun getLayoutId(): Int {
        return R.layout.debt_bind_activity
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Runs the generated injector so productId and idCard hold the intent extras before idCard
        // is checked below.
        ARouter.getInstance().inject(this)
        // A non-empty idCard means a card was chosen before this screen opened, so the hint names
        // it; otherwise it is hidden here and initData may show the server's text instead.
        if (Utils.isEmptySetValue(idCard).isNotEmpty()) {
            findViewById<TextView>(R.id.cardHintTv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.cardHintTv).text = "*您已选择" + idCard + "为最新结算卡，如当前信息不一致，请变更！"
        } else {
            findViewById<TextView>(R.id.cardHintTv).visibility = View.GONE
        }
        findViewById<MyButton>(R.id.sureBtn).text = "提交"
        LocationUtils.getInstance().getGPSConfi(mContext)
        getData()
    }

    /**
     * Sends the init request and the address-list request.
     */
    override fun getData() {
        super.getData()
        // One dialog covers both requests; each success or failure callback dismisses it.
        showDialog()
        val params = HashMap<String, String>()
        // The merchant id is looked up by productId, which defaults to "3" only when injection
        // left the field untouched.
        params["merchant_net_id"] = Utils.isEmptySetValue(UserInfoManager.getMerchantNetId(productId))
        mPresenter?.initDebtBank(params)
        mPresenter?.getDataSource(HashMap())
    }

    @OnClick(R.id.commitTV)
    fun commit() {
        // Drops a repeated tap that Utils.isFastClick reports, so the commit is not sent twice.
        if (cn.sun.sbaselib.utils.Utils.isFastClick()) {
            return
        }
        var bankStr: String = findViewById<AppCompatEditText>(R.id.legalEt).text.toString().trim()
        var phone: String = findViewById<AppCompatEditText>(R.id.phoneEt).text.toString().trim()
        // Checks run in this order and stop at the first failure: photo, card number, masked card,
        // preselected card, bank, region, phone, masked phone.
        if (resultFile == null) {
            showToast("请上传银行卡正面")
            return
        }
        if (TextUtils.isEmpty(bankStr)) {
            showToast(getString(R.string.debt_bank_num_hint))
            return
        }
        // A number containing "*" is accepted only if it is the unchanged masked value from the
        // server. For example, if show_bank_account is "6222****1234", typing "6222****1235" shows
        // the toast.
        if (bankStr.contains("*")) {
            if (bankStr != data?.show_bank_account) {
                showToast("请检查银行卡号")
                return
            }
        }
        // isCardSame holds the idCard value, which comes from the intent or from change_cardno in
        // initData. When it is non-empty, the entered number must pass Utils.isSameCard against
        // it, and is_send_card is sent as "1" below.
        var isCardSame = Utils.isEmptySetValue(idCard)
        if (isCardSame.isNotEmpty() && !Utils.isSameCard(idCard, bankStr)) {
            showToast("结算信息与选择的结算卡不一致")
            return
        }
        // bank_account_name is only filled from a chosen or recognised bank name, so this is the
        // check that a bank has been picked.
        if (data?.bank_account_name.isNullOrEmpty()) {
            showToast(getString(R.string.debt_bank_hint))
            return
        }
        // Only the province is required; city and district are sent as they stand.
        if (data?.bank_province.isNullOrEmpty()) {
            showToast(getString(R.string.mine_auth_city_hint))
            return
        }
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.debt_bank_phone_hint))
            return
        }
        if (phone.contains("*")) {
            if (phone != data?.show_phone) {
                showToast("请检查手机号")
                return
            }
        }
        // The earlier check already returned on any other masked value, so a masked number here
        // always equals show_bank_account and is replaced by the full data.bank_account before
        // sending; the phone is handled the same way.
        if (bankStr.contains("*")) {
            if (bankStr == data?.show_bank_account) {
                bankStr = Utils.isEmptySetValue(data?.bank_account)
            }
        }
        if (phone.contains("*")) {
            if (phone == data?.show_phone) {
                phone = Utils.isEmptySetValue(data?.phone)
            }
        }

        showDialog()
        val params = HashMap<String, String>()
        params["merchant_net_id"] = Utils.isEmptySetValue(UserInfoManager.getMerchantNetId(productId))
        params["merchant_type"] = Utils.isEmptySetValue(UserInfoManager.getMerchantType(productId))
        params["merchant_number"] = Utils.isEmptySetValue(UserInfoManager.getMerchantNumber(productId))
        params["bank_account"] = Utils.isEmptySetValue(bankStr)
        params["bank_account_name"] = Utils.isEmptySetValue(data?.bank_account_name)
        params["bank_name"] = Utils.isEmptySetValue(data?.bank_name)
        params["bank_detail"] = Utils.isEmptySetValue(data?.bank_detail)
        params["bank_province"] = Utils.isEmptySetValue(data?.bank_province)
        params["bank_city"] = Utils.isEmptySetValue(data?.bank_city)
        params["bank_district"] = Utils.isEmptySetValue(data?.bank_district)
        params["phone"] = Utils.isEmptySetValue(phone)
        params["bank_head_office"] = Utils.isEmptySetValue(data?.bank_head_office)
        // The credential code comes from UserInfoManager for this productId, not from the form.
        params["credential_code"] = Utils.isEmptySetValue(UserInfoManager.getIdcard(productId))
        params["link_person"] = Utils.isEmptySetValue(data?.link_person)
        // The file_path comes from the existing photo seeded in initData or from an upload whose
        // OCR succeeded.
        params["bank_card_positive_photo"] = Utils.isEmptySetValue(resultFile?.file_path)
        // is_discern and clearing_bank_account_type are sent as fixed values.
        params["is_discern"] = Utils.isEmptySetValue("1")
        params["clearing_bank_account_type"] = "10B"
        // The coordinates are read from Cfsp and joined as "longitude,latitude", for example
        // "116.3,39.9".
        params["longitude_andlatitude"] = Utils.isEmptySetValue(Cfsp.getInstance().getString("SP_LOCATION_LONGITUDE")) + "," + Utils.isEmptySetValue(Cfsp.getInstance().getString("SP_LOCATION_LATITUDE"))
        if (isCardSame.isNotEmpty()) {
            params["is_send_card"] = "1"
        } else {
            params["is_send_card"] = "0"
        }
        mPresenter?.commit(params)
    }

    /**
     * Runs after init succeeds. The server's hint and change_cardno are used only when no card
     * came with the intent; change_cardno then becomes the idCard that commit compares against.
     * The edit fields get the masked show_* values, while the real values stay in data for commit.
     */
    private fun initData() {
        if (cn.sun.sbaselib.utils.Utils.isEmptySetValue(idCard).isEmpty()) {
            if (cn.sun.sbaselib.utils.Utils.isEmptySetValue(data?.is_send_card) == "1") {
                findViewById<TextView>(R.id.cardHintTv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.cardHintTv).text = cn.sun.sbaselib.utils.Utils.isEmptySetValue(data?.show_text)
            } else {
                findViewById<TextView>(R.id.cardHintTv).visibility = View.GONE
            }
            idCard = Utils.isEmptySetValue(data?.change_cardno)
        }
        findViewById<AppCompatTextView>(R.id.memNameTv).text = Utils.isEmptySetValue(data?.show_link_person)
        findViewById<AppCompatEditText>(R.id.legalEt).setText(Utils.isEmptySetValue(data?.show_bank_account))

        findViewById<AppCompatTextView>(R.id.bankTv).text = Utils.isEmptySetValue(data?.bank_account_name)
        findViewById<AppCompatEditText>(R.id.phoneEt).setText(Utils.isEmptySetValue(data?.show_phone))
        findViewById<TextView>(R.id.cityTv).text = Utils.isEmptySetValue(data?.bank_province) + Utils.isEmptySetValue(data?.bank_city) + Utils.isEmptySetValue(data?.bank_district)

        // These mirror the region shown in cityTv. The picker updates both these fields and data,
        // and commit reads the region from data.
        myProvince = Utils.isEmptySetValue(data?.bank_province)
        myCity = Utils.isEmptySetValue(data?.bank_city)
        mContry = Utils.isEmptySetValue(data?.bank_district)

        findViewById<AppCompatTextView>(R.id.branchNumValueTv).text = Utils.isEmptySetValue(data?.bank_head_office)
        // An existing card photo is shown and wrapped as an UploadBean, so commit's photo check
        // passes without a new upload. file_url is used for display and file_path is sent.
        if (data?.bank_card_positive_photo_show != null && data?.bank_card_positive_photo_show!!.isNotEmpty()) {
            GlideUtils.loadCorImage(mContext, data?.bank_card_positive_photo_show, findViewById(R.id.backBgIv), 6)
            var bean = UploadBean()
            bean.file_url = data?.bank_card_positive_photo_show
            bean.file_path = data?.bank_card_positive_photo
            resultFile = bean
        }
    }

    /**
     * Set from the existing photo or after a successful OCR, and reset to null when OCR fails.
     * commit refuses to send while it is null.
     */
    var resultFile: UploadBean? = null

    @OnClick(R.id.kaiHuBankLayout)
    fun onBank() {
        // The bank-list result comes back in onActivityResult under REQUEST_CODE_SELECT_BANK,
        // where only results whose "type" extra is 0 are applied.
        RouterUtils.getInstance().launchDebtBank(mContext, 0, "")
    }

    @OnClick(R.id.kaiHuBranchLayout)
    fun onBranch() {
        // Passes the current bank name with type 1. onActivityResult applies only results whose
        // "type" extra is 0, so a result carrying another type changes nothing.
        RouterUtils.getInstance().launchDebtBank(mContext, 1, Utils.isEmptySetValue(data?.bank_name))
    }

    var myProvince = ""
    var myCity = ""
    var mContry = ""

    @OnClick(R.id.backBgIv, R.id.backCardIv)
    fun showPopPhoto() {
        // The first item ("拍照") sets isPhoto to false and opens the camera; the second ("相册") sets
        // it to true and opens the gallery.
        BottomSheetPop(mContext).builder().setCancelable(false).setCanceledOnTouchOutside(false).addSheetItem("拍照", BottomSheetPop.SheetItemColor.Blue,
            object :
                BottomSheetPop.OnSheetItemClickListener {
                override fun onClick(which: Int) {
                    isPhoto = false
                    cameraTask()
                }
            }).addSheetItem("相册", BottomSheetPop.SheetItemColor.Blue,
            object :
                BottomSheetPop.OnSheetItemClickListener {
                override fun onClick(which: Int) {
                    isPhoto = true
                    cameraTask()
                }
            }).show()

    }

    /**
     * Builds the picker from the cached JSON, whose "group" field must hold a Province array. With
     * no cache, it requests the list again, and the user has to tap once more after
     * onSuccessDataSource stores it. Parse errors are logged and no picker appears.
     */
    @OnClick(R.id.city_layout)
    fun show() {
        try {
            val json = cacheManager.queryValue("KT_3_LINK_LOCAL")
            if (!TextUtils.isEmpty(json)) {
                val jsonObject = JSONObject(json)
                val addressData = JsonUtils.fromJsonList(jsonObject.getString("group"), Province::class.java) as ArrayList<Province>
                val picker = AddressPicker(this, addressData)
                // The picker always opens at this fixed default, not at the region already held in
                // data.
                picker.setSelectedItem("北京", "北京市", "海淀区");
                picker.setTitleText("选择所在地区")
                picker.setHeight(ScreenTools.dip2px(mContext, 330f))
                picker.setCancelTextColor(mContext.resources.getColor(R.color.color_b8b8b8))
                picker.setSubmitTextColor(mContext.resources.getColor(R.color.color_4E7BF5))
                picker.setOnAddressPickListener(object : AddressPicker.OnAddressPickListener {
                    override fun onAddressPicked(province: Province, city: City, county: County) {
                        var adr = province.name.toString() + city.name + county.name
                        findViewById<TextView>(R.id.cityTv).text = adr
                        myProvince = province.name.toString()
                        myCity = city.name.toString()
                        mContry = county.name.toString()
                        // Writing into data is what makes commit send the picked region.
                        data?.bank_province = myProvince
                        data?.bank_city = myCity
                        data?.bank_district = mContry
                    }
                })
                picker.show()
            } else {
                showDialog()
                mPresenter?.getDataSource(HashMap())
            }

        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(e)
        }
    }

    override fun onSuccessDataSource(entity: BaseResponse<Any>) {
        dismissDialog()
        entity.data.let {
            // Only a non-empty response replaces the cached address list, so an empty or null reply
            // keeps the previous cache.
            if (!TextUtils.isEmpty(entity.data?.toString())) {
                cacheManager.saveOrUpdate("KT_3_LINK_LOCAL", entity.data.toString())
            }
        }
    }

    override fun onFailDataSource(entity: BaseResponse<Any>) {
        dismissDialog()
        showToast(entity.msg)
    }

    /**
     * Stores the record before initData reads it; initData relies on data being set first.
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
     * Result of commit. The server message is shown only when no card was preselected; the caller
     * then gets RESULT_OK and the screen closes.
     */
    override fun onRefreshSuccess(entity: BaseResponse<Any>?) {
        var isCardSame = Utils.isEmptySetValue(idCard)
        if (isCardSame.isEmpty()) {
            ToastUtil.showToast(mContext, entity?.msg)
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Reply to the queryBranch call made after OCR. Only the first bank is used, and it fills the
     * same fields as a bank picked from the list.
     */
    override fun onSuccessBranch(enity: BaseResponse<List<DebtBankBean>>) {
        dismissDialog()
        if (Utils.checkListNotNull(enity.data)) {
            bankData = enity.data[0]
            findViewById<AppCompatTextView>(R.id.bankTv).text = Utils.isEmptySetValue(bankData?.bank_name)
            data?.bank_name = Utils.isEmptySetValue(bankData?.bank_name)
            // The bank name also goes into bank_account_name and bank_detail, and bank_link_no
            // goes into bank_head_office; commit checks bank_account_name and sends all of them.
            data?.bank_account_name = Utils.isEmptySetValue(bankData?.bank_name)
            findViewById<AppCompatTextView>(R.id.branchNumValueTv).text = Utils.isEmptySetValue(bankData?.bank_link_no)
            data?.bank_detail = Utils.isEmptySetValue(bankData?.bank_name)
            data?.bank_head_office = Utils.isEmptySetValue(bankData?.bank_link_no)
        }
    }

    override fun onFailBranch(enity: BaseResponse<List<DebtBankBean>>) {
        dismissDialog()
        showToast(enity.msg)
    }

    private var path = ""
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results with no intent are ignored, so the earlier choice or photo
        // stays.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return
            }
            if (requestCode == RequestCode.REQUEST_CODE_SELECT_BANK) {
                // The bank name fills bank_account_name, bank_name and bank_detail, matching
                // onSuccessBranch.
                if (data.getIntExtra("type", 0) == 0) {
                    bankData = data.getParcelableExtra("data")
                    findViewById<AppCompatTextView>(R.id.bankTv).text = Utils.isEmptySetValue(bankData?.bank_name)
                    this.data?.bank_name = Utils.isEmptySetValue(bankData?.bank_name)
                    this.data?.bank_account_name = Utils.isEmptySetValue(bankData?.bank_name)
                    findViewById<AppCompatTextView>(R.id.branchNumValueTv).text = Utils.isEmptySetValue(bankData?.bank_link_no)
                    this.data?.bank_detail = Utils.isEmptySetValue(bankData?.bank_name)
                    this.data?.bank_head_office = Utils.isEmptySetValue(bankData?.bank_link_no)
                }
            } else if (requestCode == RequestCode.REQUEST_CODE_PHOTO) {
                // The gallery takes the first Matisse path (cameraTask limits selection to one
                // image); the camera path comes from the "image_path" extra.
                path = if (isPhoto) {
                    Matisse.obtainPathResult(data).get(0)
                } else {
                    "${data.getStringExtra("image_path")}"
                }
                showDialog()
                val manager = UploadManager()
                manager.setContext(mContext)
                // Chained flow: compress and upload, then show the image and run OCR with type 2
                // on the uploaded file_path. A successful OCR stores the upload, fills the card
                // number and queries branches by the recognised bank name. The dialog stays up
                // from the upload until OCR fails, the upload fails, or the branch reply arrives.
                manager.onCompress(path, true, "bank",
                    object : UploadManager.UploadCallBack {
                        override fun onUploadSuccess(resultUpload: UploadBean) {
                            GlideUtils.loadCorImage(mContext, resultUpload.file_url, findViewById(R.id.backBgIv), 6)
                            manager.ocr(resultUpload.file_path, 2,
                                object : UploadManager.OcrCallBack {
                                    override fun onOcrSuccess(result: OcrBean, type: Int) {
                                        dismissDialog()
                                        // The upload counts for commit only once OCR succeeds,
                                        // even though the image is already shown after the upload.
                                        resultFile = resultUpload
                                        findViewById<AppCompatEditText>(R.id.legalEt).setText(Utils.isEmptySetValue(result.bank_card_number))
                                        val params = HashMap<String, String>()
                                        params["bank_name"] = cn.sun.sbaselib.utils.Utils.isEmptySetValue(result.bank_name)
                                        mPresenter?.queryBranch(params)
                                    }

                                    override fun onOcrFailed(msg: String) {
                                        dismissDialog()
                                        ToastUtil.showToast(mContext, msg)
                                        // Clearing it makes commit ask for a new photo, even if an
                                        // earlier photo was loaded from the server record.
                                        resultFile = null
                                    }
                                })
                        }

                        override fun onUploadFailed(msg: String) {
                            dismissDialog()
                            ToastUtil.showToast(mContext, msg)
                        }

                    }
                )
            }
        }
    }

    /**
     * Requests PermissionUtils.PHOTO_PER through XXPermissions with PermissionInterceptor. Only a
     * full grant opens the gallery or camera, chosen by isPhoto; a partial grant shows a toast and
     * stops.
     */
    fun cameraTask() {
        XXPermissions.with(this)
            .permission(*arrayOf(PermissionUtils.PHOTO_PER))
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String?>, all: Boolean) {
                    if (!all) {
                        ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予")
                        return
                    }
                    if (isPhoto) {
                        // Single-image gallery pick; the result reaches onActivityResult under
                        // REQUEST_CODE_PHOTO.
                        Matisse.from(mContext)
                            .choose(MimeType.ofImage())
                            .countable(false)
                            .maxSelectable(1)
                            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.dp_120))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(0.85f) // 缩略图的比例
                            .imageEngine(GlideEngine())
                            .theme(R.style.Matisse_Dracula)
                            .forResult(RequestCode.REQUEST_CODE_PHOTO)
                    } else {
                        val intent = Intent(mContext, CameraActivity::class.java)
                        intent.putExtra("SUN_EXTRA_ONE", true)
                        intent.putExtra("take_type", 3)
                        mContext.startActivityForResult(intent, RequestCode.REQUEST_CODE_PHOTO)
                    }
                }

                // After a permanent denial, the user is sent to the permission settings page with
                // the denied permissions; otherwise only a toast is shown.
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        ToastUtil.showToast(mContext, "被永久拒绝授权，请手动授予相关权限")
                        XXPermissions.startPermissionActivity(mContext, permissions)
                    } else {
                        ToastUtil.showToast(mContext, "获取相关权限失败")
                    }
                }
            })
    }

    override fun onSuccessCom(file: File) {

    }

    override fun onFailCom(error: String) {

    }
}
