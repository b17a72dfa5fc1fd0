/*
 * Binds a settlement bank account in one of two modes, public or private, chosen with a segmented
 * control and kept in isPub. initViews injects the route argument and asks the presenter for the
 * saved binding and for the region list. onSuccessInit keeps the response twice: data is the
 * working copy, and dataOrgin is an untouched deep copy. The user then picks a bank, a branch, a
 * region and a photo. These choices come back through onActivityResult, the cached-region
 * AddressPicker, and upload plus OCR, and each writes into data. commit checks data and the local
 * selections, swaps masked values back to their originals, and sends one parameter map.
 */
package com.quabevo.storymer.module.debtBind.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.OnClick

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.Cfsp
import cn.sun.sbaselib.utils.GlideUtils
import cn.sun.sbaselib.utils.JsonUtils
import cn.sun.sbaselib.utils.LogUtils
import cn.sun.sbaselib.utils.ScreenTools
import cn.sun.sbaselib.utils.ToastUtil
import cn.sun.sbaselib.widget.SegmentedGroup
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
import com.quabevo.storymer.utils.CloneUtils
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

/**
 *
 *@description 银行卡绑定
 */
class QyDebtBankBindActivity : SunBaseActivity<DebtBankBindPresenter>(), DebtBankBindContacts.IView {

    /**
     * Set by initInject. It is lateinit, so show and onSuccessDataSource throw if injection has
     * not run.
     */
    @Inject
    lateinit var cacheManager: CacheManager

    @JvmField
    var productId: String? = "3"

    /**
     * Working copy of the init response, which views and pickers write their edits into and commit
     * reads. The JVM getter is renamed because a default getData() getter would clash with the
     * overridden getData() method.
     */
    @get:JvmName("getBankInitData")
    var data: DebtBankInitBean? = null
    /**
     * The current photo. While it is null, commit refuses to submit. It is filled by an upload, or
     * rebuilt from the server photo in initUpload.
     */
    var resultFile: UploadBean? = null

    /**
     * A non-null value means a branch counts as chosen, which commit requires. initData seeds it
     * from the saved branch name.
     */
    private var branchData: DebtBankBean? = null
    /**
     * Most recent bank, either picked from the list or returned by the OCR-driven branch query.
     */
    private var bankData: DebtBankBean? = null
    /**
     * Deep copy of the unedited init data. commit takes the real account numbers from it when the
     * field shows a value containing *.
     */
    var dataOrgin: DebtBankInitBean? = null
    /**
     * Region names last shown in cityTv; show and initData keep them in step with data's
     * bank_province, bank_city and bank_district.
     */
    var myProvince: String = ""
    var myCity: String = ""
    var mContry: String = ""
    /**
     * True in public mode. It decides the hint, the visible fields, which account field the
     * watcher writes, the photo key and clearing_bank_account_type.
     */
    var isPub: Boolean = false
    private var path = ""
    /**
     * The album item sets this to true and the camera item sets it to false. onActivityResult uses
     * it to decide where to read the image path.
     */
    private var isPhoto: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.qy_debt_bind_activity;
    }


    /**
     * Empty IView callbacks; this screen handles uploads through UploadManager callbacks instead.
     */
    override fun onFailCom(error: String) {}
    override fun onSuccessCom(file: File) {}

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()

        // Must run before getData below, which reads productId for merchant_net_id.
        ARouter.getInstance().inject(this)
        // Switching mode refreshes the mode-specific fields. It then wipes the photo, bank, branch
        // and region selections, so none of them carry over from the other mode.
        findViewById<SegmentedGroup>(R.id.segmentedGroup)
            .setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.publicRb -> {//对公
                        isPub = true
                        choosePublic()
                        clearPic()
                    }

                    R.id.privateRb -> {//对私
                        isPub = false
                        choosePublic()
                        clearPic()
                    }

                }
            }
        (findViewById<MyButton>(R.id.sureBtn)).text = "提交"

        // commit later reads longitude and latitude from the Cfsp keys SP_LOCATION_LONGITUDE and
        // SP_LOCATION_LATITUDE.
        LocationUtils.getInstance().getGPSConfi(mContext);

        getData()
    }

    /**
     * Resets the photo to the placeholder, then calls initUpload. initUpload may put back the
     * saved server photo for the current mode. Fields inside data such as bank_name and
     * bank_province are not touched here.
     */
    private fun clearPic() {
        findViewById<ImageView>(R.id.backBgIv).setImageResource(R.drawable.ic_bank_photo_bg);
        resultFile = null
        initUpload()

        branchData = null
        bankData = null
        findViewById<AppCompatTextView>(R.id.bankTv).text = ""
        findViewById<AppCompatTextView>(R.id.branchValueTv).text = ""
        findViewById<TextView>(R.id.cityTv).text = ""
        myProvince = ""
        myCity = ""
        mContry = ""
        findViewById<AppCompatTextView>(R.id.branchNumValueTv).text = ""
    }

    /**
     * Shows mode-specific fields from data. Public mode shows license_name and show_bank_account,
     * hides the phone row and the scan icon. Private mode shows show_link_person and
     * link_bank_account. Each account value goes through Utils.replaceBank1 before display.
     */
    fun choosePublic() {
        if (isPub) {
            findViewById<TextView>(R.id.hintTv).text = "请上传开户许可证"
            findViewById<ConstraintLayout>(R.id.phoneCl).visibility = View.GONE
            findViewById<ImageView>(R.id.bankQrIv).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.memNameTv).text =
                Utils.isEmptySetValue(data?.license_name)

            findViewById<AppCompatEditText>(R.id.legalEt).setText(
                Utils.isEmptySetValue(Utils.replaceBank1(data?.show_bank_account))
            )
        } else {
            findViewById<TextView>(R.id.hintTv).text = "请上传银行卡正面"
            findViewById<ConstraintLayout>(R.id.phoneCl).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.bankQrIv).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.memNameTv).text =
                Utils.isEmptySetValue(data?.show_link_person)

            findViewById<AppCompatEditText>(R.id.legalEt).setText(
                Utils.isEmptySetValue(Utils.replaceBank1(data?.link_bank_account))
            )
        }

        // A new watcher is attached on every call, after the setText above. Every later edit is
        // copied trimmed into data.
        findViewById<AppCompatEditText>(R.id.legalEt).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // isPub is read at the moment of each change, not when the watcher was added. The OCR
            // setText in onActivityResult also passes through here and updates link_bank_account.
            override fun afterTextChanged(s: Editable?) {
                if (isPub)
                    data?.show_bank_account = s.toString().trim()
                else
                    data?.link_bank_account = s.toString().trim()
            }
        })
    }

    /**
     * Sends two requests under one progress dialog: the saved binding for this merchant and the
     * region list. Both the init and region handlers dismiss the dialog.
     */
    override fun getData() {//获取银行默认数据
        super.getData()

        showDialog()
        val params: HashMap<String, String> = HashMap()
        params["merchant_net_id"] =
            Utils.isEmptySetValue(UserInfoManager.getMerchantNetId(productId))
        mPresenter?.initDebtBank(params)

        mPresenter?.getDataSource(HashMap())

    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: photo, account
     * number, bank, branch, province, then phone.
     */
    @OnClick(R.id.commitCl)
    fun commit() {
        // Ignores repeated taps that come too quickly.
        if (cn.sun.sbaselib.utils.Utils.isFastClick()) return
        var legalCode = findViewById<AppCompatEditText>(R.id.legalEt).text.toString().trim()
        var phone = findViewById<AppCompatEditText>(R.id.phoneEt).text.toString().trim()

        if (this.resultFile == null) {
            if (isPub) showToast("请上传开户许可证")
            else showToast("请上传银行卡正面")
            return
        }
        if (TextUtils.isEmpty(legalCode)) {
            showToast(getString(R.string.debt_bank_num_hint))
            return
        }
        // The bank is checked in data rather than in bankTv. bank selection, OCR and initData all
        // write data.bank_name.
        if (TextUtils.isEmpty(data?.bank_name)) {
            showToast(getString(R.string.debt_bank_hint))
            return
        }
        // Checked in branchData, not data.bank_detail. A saved binding passes because initData
        // creates branchData.
        if (branchData == null) {
            showToast(getString(R.string.debt_bank_branch_hint))
            return
        }
        // Only the province is required; city and district are sent as they are.
        if (TextUtils.isEmpty(data?.bank_province)) {
            showToast(getString(R.string.mine_auth_city_hint))
            return
        }
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.debt_bank_phone_hint))
            return
        }

        //带*号的手机号须与回显的一致
        if (phone?.contains("*") == true) {
            if (phone != data?.show_phone) {
                showToast("请检查手机号")
                return
            }
        }
        //带*号的账号改用原始账号提交
        if (isPub && legalCode?.contains("*") == true) {
            if (legalCode == data?.show_bank_account) {
                legalCode = Utils.isEmptySetValue(dataOrgin?.bank_account)
            }
        }

        // In private mode, any account containing * is replaced by the original link_bank_account
        // without comparing it to anything.
        if (!isPub && legalCode?.contains("*") == true) {
            legalCode = Utils.isEmptySetValue(dataOrgin?.link_bank_account)
        }

        //带*号的手机号改用原始手机号提交
        if (phone?.contains("*") == true) {
            if (phone == data?.show_phone) {
                phone = Utils.isEmptySetValue(data?.phone)
            }
        }



        showDialog()
        val params: HashMap<String, String> = HashMap()
        params["merchant_net_id"] =
            Utils.isEmptySetValue(UserInfoManager.getMerchantNetId(productId))
        params["merchant_type"] =
            Utils.isEmptySetValue(UserInfoManager.getMerchantType(productId))
        params["merchant_number"] =
            Utils.isEmptySetValue(UserInfoManager.getMerchantNumber(productId))
        params["bank_account"] =
            Utils.isEmptySetValue(legalCode)
        params["bank_account_name"] = Utils.isEmptySetValue(data?.bank_account_name)
        params["bank_detail"] = Utils.isEmptySetValue(data?.bank_detail)
        params["bank_name"] = Utils.isEmptySetValue(data?.bank_name)
        params["bank_province"] = Utils.isEmptySetValue(data?.bank_province)
        params["bank_city"] = Utils.isEmptySetValue(data?.bank_city)
        params["bank_district"] = Utils.isEmptySetValue(data?.bank_district)
        params["phone"] = Utils.isEmptySetValue(phone)
        params["bank_head_office"] = Utils.isEmptySetValue(data?.bank_head_office)
        params["credential_code"] =
            Utils.isEmptySetValue(UserInfoManager.getIdcard(productId))
        params["link_person"] = Utils.isEmptySetValue(data?.link_person)

        // Mode decides the account type code and which photo key carries the uploaded path. "10A"
        // goes with public mode and "10B" with private, the same codes initData reads to set
        // isPub.
        if (isPub) {
            params["clearing_bank_account_type"] = "10A"
            params["bank_license_photo"] = Utils.isEmptySetValue(resultFile?.file_path)
        } else {
            params["clearing_bank_account_type"] = "10B"
            params["bank_card_positive_photo"] = Utils.isEmptySetValue(resultFile?.file_path)
        }
        params["is_discern"] = Utils.isEmptySetValue("1")

        val longitude: String =
            Utils.isEmptySetValue(Cfsp.getInstance().getString("SP_LOCATION_LONGITUDE"))
        val latitude: String =
            Utils.isEmptySetValue(Cfsp.getInstance().getString("SP_LOCATION_LATITUDE"))
        // Joined as "longitude,latitude". For example, 116.3 and 39.9 become "116.3,39.9".
        params["longitude_andlatitude"] = "$longitude,$latitude"

        mPresenter?.commit(params)
    }

    /**
     * Checks the radio button that matches isPub. If data holds a display URL for that mode's
     * photo, it shows the image and rebuilds resultFile from the stored server path, so a saved
     * photo satisfies commit without a new upload.
     */
    fun initUpload() {
        if (isPub) { //对公
            findViewById<SegmentedGroup>(R.id.segmentedGroup).check(R.id.publicRb)
            // Requires a non-null, non-empty display URL; otherwise resultFile is left as it is.
            if (data != null && data?.bank_license_photo_show != null && data?.bank_license_photo_show!!.length > 0) {

                data.let {
                    GlideUtils.loadCorImage(
                        mContext,
                        data?.bank_license_photo_show,
                        findViewById<ImageView>(R.id.backBgIv),
                        6)


                    val resultf = UploadBean()
                    resultf.file_url = data?.bank_license_photo_show
                    resultf.file_path = data?.bank_license_photo
                    this.resultFile = resultf
                }
            }
        } else {//对私
            findViewById<SegmentedGroup>(R.id.segmentedGroup).check(R.id.privateRb)
            if (data != null && data?.bank_card_positive_photo_show != null && data?.bank_card_positive_photo_show!!.length > 0) {
                data.let {
                    GlideUtils.loadCorImage(
                        mContext,
                        data?.bank_card_positive_photo_show,
                        findViewById<ImageView>(R.id.backBgIv),
                        6)


                    val resultf = UploadBean()
                    resultf.file_url = data?.bank_card_positive_photo_show
                    resultf.file_path = data?.bank_card_positive_photo
                    this.resultFile = resultf
                }

            }
        }

    }


    /**
     * Fills the whole form from a fresh init response. It runs once per onSuccessInit.
     */
    private fun initData() {
        // The jsWayCl row is shown only when settle_type is exactly "1".
        if (data?.settle_type == "1") {
            findViewById<ConstraintLayout>(R.id.jsWayCl).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.jsWayCl).visibility = View.GONE
        }
        // For private accounts the public account display is blanked, so switching to public mode
        // shows an empty account field.
        if (data?.clearing_bank_account_type.equals("10B")) {
            data?.show_bank_account = ""
        }

        // Only "10A" selects public mode; null or any other value selects private.
        isPub = data?.clearing_bank_account_type == "10A"
        choosePublic()

        // initUpload checks a radio button, which can fire the mode listener and its clearPic. The
        // bank, branch, region and phone views are filled after this call, so they are not left
        // blank.
        initUpload()

        //银行
        findViewById<AppCompatTextView>(R.id.bankTv).text =
            Utils.isEmptySetValue(data?.bank_name)

        findViewById<AppCompatTextView>(R.id.branchValueTv).text =
            Utils.isEmptySetValue(data?.bank_detail)

        findViewById<AppCompatEditText>(R.id.phoneEt).setText(
            Utils.isEmptySetValue(data?.show_phone)
        )
        findViewById<TextView>(R.id.cityTv).text =
            "${Utils.isEmptySetValue(data?.bank_province)}${Utils.isEmptySetValue(data?.bank_city)}${Utils.isEmptySetValue(data?.bank_district)}"
        myProvince = Utils.isEmptySetValue(data?.bank_province)
        myCity = Utils.isEmptySetValue(data?.bank_city)
        mContry = Utils.isEmptySetValue(data?.bank_district)

        findViewById<AppCompatTextView>(R.id.branchNumValueTv).text =
            Utils.isEmptySetValue(data?.bank_head_office)

        //用已有支行名回显支行
        branchData = DebtBankBean()
        branchData?.bank_name = data?.bank_detail
    }

    @OnClick(R.id.bankCl)
    fun onBank() {
        // Type 0 requests a bank; onActivityResult treats type 0 as a bank pick.
        RouterUtils.getInstance().launchDebtBank(mContext, 0, "");
    }

    @OnClick(R.id.branchCl)
    fun onBranch() {
        // Type 1 requests a branch and passes the currently selected bank name along.
        RouterUtils.getInstance().launchDebtBank(mContext, 1, Utils.isEmptySetValue(data?.bank_name));
    }

    @OnClick(R.id.cityTv)
    fun show() {
        try {
            // The region list is cached by onSuccessDataSource. When the cache is empty, the list
            // is fetched again instead of opening the picker, so the user has to tap again.
            var json = cacheManager.queryValue("KT_3_LINK_LOCAL")

            if (!TextUtils.isEmpty(json)) {
                // Expects an object whose "group" string holds the province list. Parse errors
                // fall into the catch below.
                val jsonObject = JSONObject(json)
                val provinceLsit = JsonUtils.fromJsonList(
                    jsonObject.getString("group"),
                    Province::class.java
                )

                var picker = AddressPicker(this@QyDebtBankBindActivity, provinceLsit as ArrayList<Province>)
                // Always preselects the same fixed default, not the region already chosen.
                picker.setSelectedItem("北京", "北京市", "海淀区")
                picker.setTitleText("选择所在地区");
                picker.setHeight(ScreenTools.dip2px(mContext, 330F))
                picker.setCancelTextColor(mContext.resources.getColor(R.color.color_b8b8b8))
                picker.setSubmitTextColor(mContext.resources.getColor(R.color.color_4E7BF5))
                // Writes the picked names into both the local fields and data. A null name appears
                // as the text "null" in cityTv and the my* fields.
                picker.setOnAddressPickListener(object : AddressPicker.OnAddressPickListener {
                    override fun onAddressPicked(
                        province: Province?,
                        city: City?,
                        county: County?
                    ) {

                        findViewById<TextView>(R.id.cityTv).text =
                            "${province?.name}${city?.name}${county?.name}"
                        myProvince = province?.name.toString()
                        myCity = city?.name.toString()
                        mContry = county?.name.toString()

                        data?.bank_province = province?.name
                        data?.bank_city = city?.name
                        data?.bank_district = county?.name
                    }

                })
                picker.show()
            }else{
                showDialog()
                mPresenter?.getDataSource(HashMap())
            }

        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(e)
        }
    }

    @OnClick(R.id.backBgIv, R.id.bankQrIv)
    fun showPopPhoto() {
        BottomSheetPop(mContext).builder()
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .addSheetItem(
                "拍照",
                BottomSheetPop.SheetItemColor.Blue,
                object : BottomSheetPop.OnSheetItemClickListener {
                    override fun onClick(which: Int) {
                        isPhoto = false
                        cameraTask()
                    }
                })
            .addSheetItem(
                "相册",
                BottomSheetPop.SheetItemColor.Blue,
                object : BottomSheetPop.OnSheetItemClickListener {
                    override fun onClick(which: Int) {
                        isPhoto = true
                        cameraTask()
                    }
                }
            )
            .show()
    }

    /**
     * Requests PHOTO_PER, then opens the album (Matisse, one image) or CameraActivity. Both return
     * under REQUEST_CODE_PHOTO to onActivityResult.
     */
    fun cameraTask() {
        XXPermissions.with(this@QyDebtBankBindActivity)
            .permission(PermissionUtils.PHOTO_PER)
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // With only some permissions granted, the user sees a toast and nothing opens.
                    if (!all) {
                        ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予")
                    } else {
                        if (isPhoto) {
                            Matisse.from(mContext)
                                .choose(MimeType.ofImage()) // 选择 mime 的类型
                                .countable(false)
                                .maxSelectable(1)
                                .gridExpectedSize(
                                    resources.getDimensionPixelSize(R.dimen.dp_120)
                                ) // 图片显示表格的大小
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 图像选择和预览活动所需的方向
                                .thumbnailScale(0.85f) // 缩放比例
                                .imageEngine(GlideEngine()) // 使用 Glide 加载图片
                                .theme(R.style.Matisse_Dracula) // 黑色主题
                                .forResult(RequestCode.REQUEST_CODE_PHOTO) // 定义选择的请求代码
                        } else {
                            val intent = Intent(mContext, CameraActivity::class.java)
                            intent.putExtra("SUN_EXTRA_ONE", true)
                            intent.putExtra("take_type", 3)
                            mContext.startActivityForResult(intent, RequestCode.REQUEST_CODE_PHOTO)
                        }
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // After a permanent denial, the system settings page for these permissions is
                    // opened.
                    if (never) {
                        ToastUtil.showToast(mContext, "被永久拒绝授权，请手动授予相关权限")
                        XXPermissions.startPermissionActivity(mContext, permissions)
                    } else {
                        ToastUtil.showToast(mContext, "获取相关权限失败")
                    }
                }
            })
    }

    /**
     * Caches the raw region payload under the key that show reads. An empty payload is not cached,
     * so show will request it again.
     */
    override fun onSuccessDataSource(t: BaseResponse<Any>) {
        dismissDialog()
        if (!TextUtils.isEmpty(t.data?.toString())) {
            cacheManager.saveOrUpdate("KT_3_LINK_LOCAL", t.data.toString())
        }
    }

    override fun onFailDataSource(t: BaseResponse<Any>) {
        dismissDialog()
        showToast(t.msg)
    }

    /**
     * dataOrgin must be a separate deep copy. Edits made through data must not reach the original
     * values that commit falls back to.
     */
    override fun onSuccessInit(t: BaseResponse<DebtBankInitBean>) {
        dismissDialog()
        data = t?.data
        dataOrgin = CloneUtils.deepCopy(t?.data) as DebtBankInitBean?
        initData()
    }

    override fun onFailInit(t: BaseResponse<DebtBankInitBean>) {
        dismissDialog()
        showToast(t?.msg)
    }

    /**
     * Shows the server message and closes the screen.
     */
    override fun onRefreshSuccess(t: BaseResponse<Any>?) {
        ToastUtil.showToast(mContext, t?.msg)
        finish();
    }

    /**
     * Handles the bank lookup started after OCR by taking the first returned bank. A different
     * bank name clears the branch; bank_detail is not set from the bank here.
     */
    override fun onSuccessBranch(t: BaseResponse<List<DebtBankBean>>) {
        dismissDialog()

        if (Utils.checkListNotNull(t?.data)) {
            bankData = t?.data?.get(0)
            if (data?.bank_name != bankData?.bank_name) {
                clearBranch()
            }
            findViewById<AppCompatTextView>(R.id.bankTv).text =
                Utils.isEmptySetValue(bankData?.bank_name)
            data?.bank_name = Utils.isEmptySetValue(bankData?.bank_name)
            findViewById<AppCompatTextView>(R.id.branchNumValueTv).text =
                Utils.isEmptySetValue(bankData?.bank_link_no)
            data?.bank_head_office = Utils.isEmptySetValue(bankData?.bank_link_no)
        }

    }

    override fun onFailBranch(t: BaseResponse<List<DebtBankBean>>) {
        dismissDialog()
        showToast(t?.msg)
    }

    /**
     * Clears the branch selection and its text, so commit asks for a branch again.
     */
    fun clearBranch() {
        branchData = null
        data?.bank_detail = ""
        findViewById<AppCompatTextView>(R.id.branchValueTv).text =
            Utils.isEmptySetValue(data?.bank_detail)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancelled results and results without data are ignored for every request code.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return
        }

        when (requestCode) {
            RequestCode.REQUEST_CODE_SELECT_BANK -> {
                // A type of 0 means a bank was chosen; any other value means a branch.
                val type = intent?.getIntExtra("type", 0)

                if (type == 0) {
                    bankData = intent?.getParcelableExtra<DebtBankBean>("data")
                    if (data?.bank_name != bankData?.bank_name) {
                        clearBranch()
                    }
                    findViewById<AppCompatTextView>(R.id.bankTv).text =
                        Utils.isEmptySetValue(bankData?.bank_name)
                    data?.bank_name = Utils.isEmptySetValue(bankData?.bank_name)
                    findViewById<AppCompatTextView>(R.id.branchNumValueTv).text =
                        Utils.isEmptySetValue(bankData?.bank_link_no)
                    // bank_detail takes the bank name, while branchData and branchValueTv are not
                    // changed in this branch.
                    data?.bank_detail = Utils.isEmptySetValue(bankData?.bank_name)
                    data?.bank_head_office = Utils.isEmptySetValue(bankData?.bank_link_no)
                } else {
                    branchData = intent?.getParcelableExtra<DebtBankBean>("data")
                    findViewById<AppCompatTextView>(R.id.branchValueTv).text =
                        Utils.isEmptySetValue(branchData?.bank_name)
                    data?.bank_detail = Utils.isEmptySetValue(branchData?.bank_name)
                }
            }

            RequestCode.REQUEST_CODE_PHOTO -> {
                // 拍照或相册选图返回，压缩上传
                path = if (isPhoto) {
                    val selected = Matisse.obtainPathResult(intent)
                    selected[0]
                } else {
                    intent.getStringExtra("image_path").toString()
                }

                showDialog()

                val manager = UploadManager()
                manager.setContext(mContext);
                manager.onCompress(path, true, "bank", object : UploadManager.UploadCallBack {
                    override fun onUploadSuccess(resultUpload: UploadBean) {
                        GlideUtils.loadCorImage(
                            mContext,
                            resultUpload.file_url,
                            findViewById<ImageView>(R.id.backBgIv),
                            6)

                        // In private mode resultFile is set only after OCR succeeds. If OCR fails,
                        // the image stays on screen but commit still reports a missing photo.
                        if (!isPub) { //对私

                            manager.ocr(
                                resultUpload.file_path,
                                2,
                                object : UploadManager.OcrCallBack {
                                    override fun onOcrSuccess(result: OcrBean, type: Int) {

                                        dismissDialog()

                                        resultFile = resultUpload
                                        data?.bank_card_positive_photo_show =
                                            resultFile?.file_url
                                        data?.bank_card_positive_photo = resultFile?.file_path

                                        findViewById<AppCompatEditText>(R.id.legalEt).setText(
                                            Utils.isEmptySetValue(result.bank_card_number)
                                        )

                                        // Looks up the bank by the name OCR found. onSuccessBranch
                                        // then fills the bank and bank code from the first match.
                                        val params: HashMap<String, String> = HashMap()
                                        params["bank_name"] = cn.sun.sbaselib.utils.Utils.isEmptySetValue(result.bank_name)
                                        mPresenter?.queryBranch(params)
                                    }

                                    override fun onOcrFailed(msg: String) {
                                        dismissDialog()
                                        ToastUtil.showToast(mContext, msg)
                                        resultFile = null
                                    }

                                })
                        } else { //对公
                            // Public mode skips OCR and accepts the uploaded license photo at
                            // once.
                            resultFile = resultUpload
                            data?.bank_license_photo_show = resultFile?.file_url
                            data?.bank_license_photo = resultFile?.file_path
                            dismissDialog()

                        }


                    }

                    // A failed upload leaves resultFile and data as they were before.
                    override fun onUploadFailed(msg: String) {
                        dismissDialog()
                        ToastUtil.showToast(mContext, msg)
                    }

                })
            }
        }
    }
}
