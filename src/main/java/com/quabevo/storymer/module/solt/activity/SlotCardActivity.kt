/*
 * Lets the user key in a collection amount on a custom pay keyboard, then hands it to a card-slot
 * flow chosen by the routed type. Keypad callbacks build the text in cleanTv through setValue and
 * deleteValue, and getValue parses it back to a plain number. Every text change pushes that number
 * to the grade adapter. On start the presenter loads rate grades, and onRefreshSuccess flags the
 * member's current grade and refreshes the list. Confirming checks a minimum of 10 and, for type
 * 3, a maximum of 1000 before launching the next screen, and any activity result ends this screen
 * with RESULT_OK.
 */
package com.quabevo.storymer.module.solt.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.ScreenTools
import cn.sun.sbaselib.utils.TextUtils
import cn.sun.sbaselib.utils.ToastUtil
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.bean.MineRateBean
import com.quabevo.storymer.contact.PermissionUtils
import com.quabevo.storymer.module.solt.adapter.SlotGradeAdapter
import com.quabevo.storymer.module.solt.mvp.SlotCardContacts
import com.quabevo.storymer.module.solt.mvp.SlotCardPresenter
import com.quabevo.storymer.utils.LocationUtils
import com.quabevo.storymer.utils.Utils
import com.quabevo.storymer.utils.permission.PermissionInterceptor
import com.quabevo.storymer.widget.KeyboardPayView
import com.quabevo.storymer.widget.decoration.MyDecoration
import kotlinx.android.synthetic.main.slot_card_activity.*
import java.util.HashMap

class SlotCardActivity : SunBaseActivity<SlotCardPresenter>(), SlotCardContacts.IView {
    /**
     * Filled by ARouter.inject in initViews; 1 and 3 are the only values that set a hint or launch
     * a flow, and 3 also caps the amount.
     */
    @Autowired
    @JvmField
    var type = 0
    val adapter = SlotGradeAdapter()

    override fun getLayoutId() = R.layout.slot_card_activity

    override fun initInject() = getActivityComponent().inject(this)

    override fun initViews() {
        super.initViews()
        // Must run before the when(type) below, otherwise type is still 0 and no hint is set.
        ARouter.getInstance().inject(this)
        keyboardPay.setKeyboardListener(object : KeyboardPayView.KeyboardListener {
            override fun onValue(value: String) {
                setValue(value)
            }

            override fun onPay() {
                onSlot()
            }

            override fun onDelete() {
                deleteValue()
            }
        })
        // Tapping the page background hides the custom keyboard; tapping the amount field shows it
        // again.
        rootPaents.setOnClickListener {
            keyboardPay.visibility = View.GONE
        }
        cleanTv.setOnClickListener {
            keyboardPay.visibility = View.VISIBLE
        }
        keyboardPay.bindTextView(cleanTv)
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(MyDecoration(mContext, LinearLayoutManager.VERTICAL, ScreenTools.dip2px(mContext, 20.0f), Color.parseColor("#ffffff")))
        // Each edit re-parses the amount and passes it to the adapter, so the grade rows follow
        // the amount as it is typed.
        cleanTv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                adapter.setCurMoney(getValue())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Any other type leaves the layout's own hint in place.
        when (type) {
            1 -> {
                cleanTv.hint = "¥请输入10元及以上金额"
            }
            3 -> {
                cleanTv.hint = "¥请输入10-1000元金额"
            }
        }
        getData()
    }

    override fun getData() {
        super.getData()
        mPresenter?.getSlotCardInit(HashMap())
    }

    /**
     * The first key on text without the prefix starts over with prefix+value; once a "." is
     * present, at most two decimals and no second "." are accepted.
     */
    fun setValue(value: String) {
        var text = cleanTv.text.toString().trim()
        if (text.startsWith(getString(R.string.slot_card_money))) {
            if (text.contains(".")) {
                val split = text.split(".")
                // With text prefix+"12.3", key "4" gives prefix+"12.34", after which further
                // digits are dropped because the decimal part already has two characters; a second
                // "." is always ignored here.
                if (split[1].length < 2 && value != ".") {
                    text += value
                }
            } else {
                text += value
            }
        } else {
            // Text without the prefix, such as an empty field after a clear, starts over, so the
            // key becomes the first character after the prefix.
            text = getString(R.string.slot_card_money) + value
        }
        cleanTv.text = text
    }

    /**
     * Drops the first character as the prefix, then trims a trailing dot and pads a leading one:
     * prefix+"12." gives "12", prefix+".5" gives "0.5", and a blank field gives an empty string.
     */
    fun getValue(): String {
        val text = cleanTv.text.toString().trim()
        return if (TextUtils.isEmpty(text)) {
            ""
        } else {
            var money = text.substring(1, text.length)
            if (money.endsWith(".")) {
                money = money.substring(0, money.length - 1)
            }
            if (money.startsWith(".")) {
                "0$money"
            } else {
                money
            }
        }
    }

    fun deleteValue() {
        val text = cleanTv.text.toString().trim()
        // Text of two characters or fewer is cleared entirely instead of trimmed, so the next key
        // goes through the prefix branch of setValue.
        cleanTv.text = if (text.length <= 2) {
            ""
        } else {
            text.substring(0, text.length - 1)
        }
    }

    /**
     * Reached from the slot button and from the keyboard's pay key; amounts under 10 stop here
     * with a toast.
     */
    @OnClick(R.id.slotTv)
    fun onSlot() {
        val value = getValue()
        if (Utils.isEmptySetDouble(value).toDouble() < 10) {
            showToast("最低收款10元")
            return
        }
        // Type 1 launches the next screen with mode 1; type 3 first rejects amounts over 1000 and
        // then launches with mode 2; other types do nothing.
        when (type) {
            1 -> {
                RouterUtils.getInstance().launchSlotBlueManager(mContext, 1, value)
            }
            3 -> {
                if (Utils.isEmptySetDouble(value).toDouble() > 1000) {
                    showToast("云闪付最大收款1000元")
                    return
                }
                RouterUtils.getInstance().launchSlotBlueManager(mContext, 2, value)
            }
        }
    }

    /**
     * Repeats the amount checks of onSlot, but only after every requested permission is granted
     * and location is switched on.
     */
    fun getPermission() {

        // 申请权限
        XXPermissions.with(this)
            .permission(PermissionUtils.READAANDWIRTE_MPOS)
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (!all) {
                        ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予")
                        return
                    }

                    // With location off, the system settings screen is opened with request code 0
                    // and the amount is not checked; the return lands in onActivityResult, which
                    // closes this screen.
                    if (LocationUtils.getInstance().isOpen(mContext)) {
                        LocationUtils.getInstance().getGPSConfi(mContext)
                    } else {
                        ToastUtil.showToast(mContext, R.string.dialog_permission_content)
                        // 打开系统定位设置页面
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivityForResult(intent, 0)
                        return
                    }

                    val value = getValue()
                    if (Utils.isEmptySetDouble(value).toDouble() < 10) {
                        showToast("最低收款10元")
                        return
                    }
                    when (type) {
                        1 -> {
                            RouterUtils.getInstance()
                                .launchSlotBlueManager(mContext, 1, value)
                        }
                        3 -> {
                            if (Utils.isEmptySetDouble(value).toDouble() > 1000) {
                                showToast("云闪付最大收款1000元")
                                return
                            }
                            RouterUtils.getInstance()
                                .launchSlotBlueManager(mContext, 2, value)
                        }
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // A permanent denial sends the user to the app's permission settings;
                    // otherwise only a toast is shown.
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

    override fun onRefreshSuccess(entity: BaseResponse<MineRateBean>?) {
        // A null response or list still reaches setNewData, which then receives null.
        val data = entity?.data
        data?.let {
            it.list?.let { list ->
                for (bean in list) {
                    // Sets the flag on exactly the beans whose level equals the member's level and
                    // clears it on all others, so repeated loads leave no stale mark.
                    bean.isCurrentGrade = data.member_level == bean.level
                }
            }
        }
        adapter.setNewData(data?.list)
    }

    /**
     * Ignores request and result codes: any returning activity, including the location settings
     * page, makes this screen report RESULT_OK and close.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setResult(Activity.RESULT_OK)
        finish()
    }
}
