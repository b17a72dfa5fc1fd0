/*
 * Screen for binding or editing a bank card for a merchant and product. It loads the existing
 * binding into data through the presenter and fills the form with the masked values. The user can
 * change the card in three ways: by typing, by choosing a bank or region (both stored back into
 * data), or by photographing the card, which runs upload, then OCR, then a branch lookup. commit()
 * checks the form, replaces any still-masked card or phone with the real value from data, and
 * sends the request. data is the shared state: every picker writes into it and commit reads it, so
 * edits made before the init call returns are lost.
 */
package com.quabevo.storymer.module.bjPay.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils

import butterknife.OnClick

import cn.sun.sbaselib.base.BaseResponse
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
import com.quabevo.storymer.bean.OcrBean
import com.quabevo.storymer.bean.UploadBean
import com.quabevo.storymer.contact.PermissionUtils
import com.quabevo.storymer.database.manager.CacheManager
import com.quabevo.storymer.module.bjPay.mvp.BjDebtTsContacts
import com.quabevo.storymer.module.bjPay.mvp.BjDebtTsPresenter
import com.quabevo.storymer.staticManager.UploadManager
import com.quabevo.storymer.utils.Utils
import com.quabevo.storymer.utils.permission.PermissionInterceptor
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine

import javax.inject.Inject

import kotlinx.android.synthetic.main.bj_add_bank_activity.*

import org.json.JSONObject

class BjDebtTsBankBindActivity : SunBaseActivity<BjDebtTsPresenter>(), BjDebtTsContacts.IView {

    /**
     * Overwritten by the injector with the "id" extra when ARouter.inject runs in initViews, and
     * sent as product_id.
     */
    @JvmField
    var productId: String? = "3"

    /**
     * Filled from the "brandId" extra and sent as merchant_id.
     */
    @JvmField
    var id: String? = "" //商户id

    @JvmField
    var showLinkName: String? = ""

    @Inject
    lateinit var cacheManager: CacheManager

    /**
     * Null until onSuccessInit. Until then every data?. write from the pickers is dropped, and
     * commit stops at the bank-name check.
     */
    var data: DebtBankInitBean? = null
    /**
     * true means the album picker (Matisse) and false means the camera. onActivityResult reads
     * this flag to know where the returned path is stored.
     */
    private var isPhoto: Boolean = false //相册/拍照

    var myProvince = ""
    var myCity = ""
    var mContry = ""

    private var path = ""
    /**
     * The last bank chosen, either from the bank picker or as the first result of the OCR branch
     * lookup.
     */
    private var bankData: DebtBankBean? = null //选择银行


    override fun initInject() {
        activityComponent.inject(this)
    }

    /**
     * ARouter injection must run before memNameTv and getData(), because both read the fields it
     * fills.
     */
    override fun initViews() {
        super.initViews()

        ARouter.getInstance().inject(this)
        memNameTv.text = Utils.isEmptySetValue(showLinkName)

        // Shows the countdown as "N S" and switches to the resend label when it reaches 0. The
        // null checks guard against the view being gone when a tick arrives.
        loginGetCodeTv.setTimerInterface(object : TimerTextView.TimerInterface {
            override fun updateText(time: Int) {
                if (null != loginGetCodeTv) {
                    loginGetCodeTv.text = "$time S"
                    if (time <= 0) {
                        loginGetCodeTv.setText(R.string.login_resend)
                    }
                }
            }

            // Clears the selected state that getCode() sets when the countdown starts.
            override fun stopTimer() {
                if (null != loginGetCodeTv) {
                    loginGetCodeTv.setSelected(false)
                }
            }
        })
        getData()
    }

    /**
     * Starts the init request, plus the region request when the region list is not cached. Each
     * success or failure callback dismisses the dialog.
     */
    override fun getData() {
        super.getData()
        showDialog()
        var params = HashMap<String, String>()
        params.put("product_id", Utils.isEmptySetValue(productId))
        params.put("merchant_id", Utils.isEmptySetValue(id))
        mPresenter?.initDebtBank(params)

        // The region list is fetched only when it is not cached; show() reads this same key and
        // fetches the list again if it is still empty.
        if (cacheManager.query("KT_3_LINK_LOCAL") == null) {
            // A new empty map is used so the region request does not carry product_id and
            // merchant_id, because the first map has already been handed to the presenter.
            params = HashMap<String, String>()
            mPresenter?.getDataSource(params)
        }
    }

    /**
     * Shows the masked values (show_bank_account, show_phone) while data keeps the real ones that
     * commit swaps in. The region label joins the three names with no separator, so "A" + "B" +
     * "C" is shown as "ABC".
     */
    private fun initData() {
        memNameTv.text = Utils.isEmptySetValue(data?.show_link_person)
        legalEt.setText(Utils.isEmptySetValue(data?.show_bank_account))
        cvv2Et.setText(Utils.isEmptySetValue(data?.cvvtwo))
        indateEt.setText(Utils.isEmptySetValue(data?.period))
        bankTv.text = Utils.isEmptySetValue(data?.bank_account_name)
        phoneEt.setText(Utils.isEmptySetValue(data?.show_phone))
        cityTv.text = Utils.isEmptySetValue(data?.bank_province) +
            Utils.isEmptySetValue(data?.bank_city) +
            Utils.isEmptySetValue(data?.bank_district)

        myProvince = Utils.isEmptySetValue(data?.bank_province)
        myCity = Utils.isEmptySetValue(data?.bank_city)
        mContry = Utils.isEmptySetValue(data?.bank_district)
    }

    @OnClick(R.id.submitTv)
    fun commit() {
        // Drops repeated taps so the same form is not submitted twice.
        if (cn.sun.sbaselib.utils.Utils.isFastClick()) {
            return
        }
        var bankStr = legalEt.text.toString().trim()
        var phone = phoneEt.text.toString().trim()
        val code = loginPsdEt.text.toString().trim()
        val cardCvv2 = cvv2Et.text.toString().trim()
        val period = indateEt.text.toString().trim()
        // Checks run in this order and the first failure shows a toast and stops. The bank name
        // and region are read from data, not from the views, so they pass only after init has
        // loaded them or a picker has set them.
        if (TextUtils.isEmpty(bankStr)) {
            showToast(getString(R.string.debt_bank_num_hint))
            return
        }
        if (TextUtils.isEmpty(data?.bank_account_name)) {
            showToast(getString(R.string.debt_bank_hint))
            return
        }
        if (TextUtils.isEmpty(data?.bank_province)) {//地区
            showToast(getString(R.string.mine_auth_city_hint))
            return
        }
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.debt_bank_phone_hint))
            return
        }

        if (TextUtils.isEmpty(cardCvv2)) {
            showToast("请输入cvv2")
            return
        }
        if (TextUtils.isEmpty(period)) {
            showToast("请输入卡有效期")
            return
        }

        // A phone containing "*" is accepted only if it equals show_phone exactly. Example:
        // show_phone "138****0000" left unchanged passes and is later replaced with data.phone,
        // while an edited "139****0000" is rejected.
        if (!TextUtils.isEmpty(phone) && phone.contains("*")) {
            if (phone != data?.show_phone) {
                showToast("请检查手机号")
                return
            }
        }
        // A card number equal to show_bank_account is replaced with the real bank_account. Any
        // other input, masked or not, is sent as typed.
        if (!TextUtils.isEmpty(bankStr) && bankStr.contains("*")) {
            if (bankStr == (data?.show_bank_account)) {
                bankStr = Utils.isEmptySetValue(data?.bank_account)
            }
        }
        // Because the check above has already rejected any other masked value, a masked phone
        // reaching this point always equals show_phone and is swapped for the real number.
        if (!TextUtils.isEmpty(phone) && phone.contains("*")) {
            if (phone == data?.show_phone) {
                phone = Utils.isEmptySetValue(data?.phone)
            }
        }

        showDialog()
        var params = HashMap<String, String>()

        // The bank, branch, head office and region come from data, which the pickers and the OCR
        // lookup keep up to date. Only the card number, phone, code, cvv2 and validity come from
        // the form.
        params.put("id", Utils.isEmptySetValue(data?.id))
        params.put("bank_account", Utils.isEmptySetValue(bankStr))
        params.put("link_person", Utils.isEmptySetValue(data?.link_person))
        params.put("product_id", Utils.isEmptySetValue(productId))
        params.put("merchant_id", Utils.isEmptySetValue(id))
        params.put("bank_account_name", Utils.isEmptySetValue(data?.bank_account_name))
        params.put("bank_detail", Utils.isEmptySetValue(data?.bank_detail))
        params.put("bank_province", Utils.isEmptySetValue(data?.bank_province))
        params.put("bank_city", Utils.isEmptySetValue(data?.bank_city))
        params.put("bank_district", Utils.isEmptySetValue(data?.bank_district))
        params.put("phone", Utils.isEmptySetValue(phone))
        params.put("bank_head_office", Utils.isEmptySetValue(data?.bank_head_office))
        params.put("code", Utils.isEmptySetValue(code))
        // Same type value that getCode() sends with its request.
        params.put("type", "28")
        params.put("cvvtwo", Utils.isEmptySetValue(cardCvv2))
        params.put("period", Utils.isEmptySetValue(period))
        mPresenter?.commit(params)
    }

    @OnClick(R.id.loginGetCodeTv)
    fun getCode() {
        // Applies the same masked-phone rules as commit(), so the code goes to the real number
        // when the masked display is left unchanged.
        var phone = phoneEt.text.toString().trim()

        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.toast_phone_empty)
            return
        }

        if (!TextUtils.isEmpty(phone) && phone.contains("*")) {
            if (phone != data?.show_phone) {
                showToast("请检查手机号")
                return
            }
        }
        if (!TextUtils.isEmpty(phone) && phone.contains("*")) {
            if (phone == (data?.show_phone)) {
                phone = Utils.isEmptySetValue(data?.phone)
            }
        }

        // While the countdown runs, taps do nothing, so no second request is sent. The selected
        // state stays on until stopTimer.
        if (!loginGetCodeTv.isRuning()) {
            loginGetCodeTv.setSelected(true)
            loginGetCodeTv.startTime()
            var params = HashMap<String, String>()
            params.put("phone", phone)
            params.put("type", "28")
            mPresenter?.getCode(params)
        }
    }


    @OnClick(R.id.bankTv)
    fun onBank() {
        // Opens the bank list with mode 0. onActivityResult acts only on type 0 results returned
        // under REQUEST_CODE_SELECT_BANK.
        RouterUtils.getInstance().launchDebtBank(mContext, 0, "")
    }

    @OnClick(R.id.branchTv)
    fun onBankBranch() {
        // Mode 1 passes the current bank_detail. onActivityResult ignores results whose type is
        // not 0.
        RouterUtils.getInstance().launchDebtBank(mContext, 1, Utils.isEmptySetValue(data?.bank_detail))
    }

    // 银行地区

    @OnClick(R.id.cityLayout)
    fun show() {
        // The cached value must be a JSON object whose "group" key holds the province array. A
        // parse failure is logged and no picker opens. With an empty cache, the list is fetched
        // and stored by onSuccessDataSource, and the user must tap again to see the picker.
        try {
            val source = cacheManager.queryValue("KT_3_LINK_LOCAL")
            if (!TextUtils.isEmpty(source)) {
                val json = JSONObject(source)
                val group = json.getString("group")
                val provinceList = JsonUtils.fromJsonList(group, Province::class.java) as ArrayList<Province>
                val picker = AddressPicker(this, provinceList)
                // Opens on a fixed preset selection, not on the region already stored in data.
                picker.setSelectedItem("北京", "北京市", "海淀区")
                picker.setTitleText("选择所在地区")
                picker.setHeight(ScreenTools.dip2px(mContext, 330f))
                picker.setCancelTextColor(mContext.resources.getColor(R.color.color_b8b8b8))
                picker.setSubmitTextColor(mContext.resources.getColor(R.color.color_4E7BF5))
                picker.setOnAddressPickListener(object : AddressPicker.OnAddressPickListener {
                    override fun onAddressPicked(province: Province, city: City, county: County?) {
                        cityTv.text = "" + province.name + city.name + county!!.name
                        myProvince = province.name!!
                        myCity = city.name!!
                        mContry = county.name!!

                        // Writing the region into data is what lets commit pass its region check
                        // and send the names. If data is still null, only the label changes.
                        data?.bank_province = province.name
                        data?.bank_city = city.name
                        data?.bank_district = county.name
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

    @OnClick(R.id.rightTv)
    fun showPopPhoto() {
        // The first item (take a photo) sets isPhoto to false and the second (album) sets it to
        // true. Both items then go through the same permission request.
        BottomSheetPop(mContext).builder().setCancelable(false).setCanceledOnTouchOutside(false).addSheetItem("拍照", BottomSheetPop.SheetItemColor.Blue,
            BottomSheetPop.OnSheetItemClickListener { which ->
                isPhoto = false
                cameraTask()
            }).addSheetItem("相册", BottomSheetPop.SheetItemColor.Blue, BottomSheetPop.OnSheetItemClickListener { which ->
            isPhoto = true
            cameraTask()
        }).show()

    }

    /**
     * Opens the chosen picker only when every requested permission is granted. A partial grant
     * shows a toast and stops.
     */
    fun cameraTask() {
        XXPermissions.with(this)
            .permission(PermissionUtils.PHOTO_PER)
            // 设置权限请求拦截器（局部设置）
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (!allGranted) {
                        ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予")
                        return
                    }
                    if (isPhoto) {
                        Matisse.from(mContext)
                            .choose(MimeType.ofImage())
                            .countable(false) //是否显示数量
                            .maxSelectable(1) //最大选择数量
                            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.dp_120)) //缩略图大小
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(0.85f) //占据父容器比例
                            .imageEngine(GlideEngine()).theme(R.style.Matisse_Dracula) //主题选择
                            .forResult(RequestCode.REQUEST_CODE_PHOTO) //回参码
                    } else {
                        // The camera screen returns its file under "image_path". Both pickers use
                        // REQUEST_CODE_PHOTO, so only isPhoto tells the results apart.
                        val intent = Intent(mContext, CameraActivity::class.java)
                        intent.putExtra("SUN_EXTRA_ONE", true)
                        intent.putExtra("take_type", 3)
                        mContext.startActivityForResult(intent, RequestCode.REQUEST_CODE_PHOTO)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // After a permanent denial, the system permission settings page opens so the
                    // user can grant access there.
                    if (doNotAskAgain) {
                        ToastUtil.showToast(mContext, "被永久拒绝授权，请手动授予相关权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(mContext, permissions)
                    } else {
                        ToastUtil.showToast(mContext, "获取相关权限失败")
                    }
                }
            })
    }

    override fun onSuccessInit(entity: BaseResponse<DebtBankInitBean>) {
        dismissDialog()
        // Replaces data as a whole, so initData shows exactly what the server returned.
        data = entity.data
        initData()
    }

    override fun onFailInit(entity: BaseResponse<DebtBankInitBean>) {
        dismissDialog()
        showToast(entity.msg)
    }

    override fun onSuccessDataSource(entity: BaseResponse<Any>) {
        dismissDialog()
        // Stores the response only when its text is non-empty. show() later parses this same
        // string, but this callback does not open the picker.
        if (!TextUtils.isEmpty(entity.data?.toString())) {
            cacheManager.saveOrUpdate("KT_3_LINK_LOCAL", entity.data.toString())
        }
    }

    override fun onFailDataSource(entity: BaseResponse<Any>) {
        dismissDialog()
        showToast(entity.msg)
    }

    //短信验证码
    override fun onSuccessCode(enity: BaseResponse<Any>) {
        dismissDialog()
        showToast(R.string.toast_code_success)
    }

    override fun onFailCode(enity: BaseResponse<Any>) {
        dismissDialog()
        showToast(enity.msg)
    }

    override fun onSuccessBranch(enity: BaseResponse<List<DebtBankBean>>) {
        dismissDialog()
        // Takes only the first branch returned. bank_detail is set to the bank name as well, the
        // same way as in the picker result.
        if (Utils.checkListNotNull(enity.data)) {
            bankData = enity.data[0]
            bankTv.text = Utils.isEmptySetValue(bankData?.bank_name)

            data?.bank_account_name = Utils.isEmptySetValue(bankData?.bank_name)
            data?.bank_detail = Utils.isEmptySetValue(bankData?.bank_name)
            data?.bank_head_office = Utils.isEmptySetValue(bankData?.bank_link_no)

        }
    }

    override fun onFailBranch(enity: BaseResponse<List<DebtBankBean>>) {
        dismissDialog()
        showToast(enity.msg)
    }


    /**
     * Shows the response message and closes the screen.
     */
    override fun onRefreshSuccess(entity: BaseResponse<Any>?) {
        ToastUtil.showToast(mContext, entity?.msg)
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.bj_add_bank_activity
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without an intent are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return
            }
            when (requestCode) {
                RequestCode.REQUEST_CODE_SELECT_BANK -> {
                    // Type 0 is a bank choice. this.data is needed because the intent parameter
                    // named data hides the field.
                    val type = data.getIntExtra("type", 0)
                    if (type == 0) {//银行
                        bankData = data.getParcelableExtra("data")
                        bankTv.text = Utils.isEmptySetValue(bankData?.bank_name)

                        this.data?.bank_account_name = Utils.isEmptySetValue(bankData?.bank_name)
                        this.data?.bank_detail = Utils.isEmptySetValue(bankData?.bank_name)
                        this.data?.bank_head_office = Utils.isEmptySetValue(bankData?.bank_link_no)
                    }
                }
                RequestCode.REQUEST_CODE_PHOTO -> {
                    // Matisse returns a list and only the first path is used, since the picker
                    // allows one selection.
                    path = if (isPhoto) {
                        Matisse.obtainPathResult(data).get(0)
                    } else {
                        data.getStringExtra("image_path").toString()
                    }
                    showDialog()
                    var uploadManager = UploadManager()
                    uploadManager.setContext(mContext)
                    // Runs the chain compress and upload, then OCR (type 2) on the uploaded file
                    // path, then fills the card number and validity, then queries the branch by
                    // bank name. The dialog stays up until OCR succeeds or something fails, and
                    // onSuccessBranch later sets the bank from the first branch.
                    uploadManager.onCompress(path, true, "bank", object : UploadManager.UploadCallBack {
                        override fun onUploadSuccess(result: UploadBean) {
                            val bank_img = result.file_path
                            uploadManager.ocr(bank_img, 2, object : UploadManager.OcrCallBack {
                                override fun onOcrSuccess(result: OcrBean, type: Int) {
                                    dismissDialog()
                                    legalEt.setText(Utils.isEmptySetValue(result.bank_card_number))
                                    indateEt.setText(Utils.subSplit(result.valid_date))
                                    //获取支行
                                    var params = HashMap<String, String>()
                                    params.put("bank_name", cn.sun.sbaselib.utils.Utils.isEmptySetValue(result.bank_name))
                                    mPresenter?.queryBranch(params)
                                }

                                override fun onOcrFailed(msg: String) {
                                    dismissDialog()
                                    ToastUtil.showToast(mContext, msg)
                                }
                            })
                        }

                        override fun onUploadFailed(errorMsg: String) {
                            dismissDialog()
                            ToastUtil.showToast(mContext, errorMsg)
                        }

                    })
                }
            }
        }
    }
}
