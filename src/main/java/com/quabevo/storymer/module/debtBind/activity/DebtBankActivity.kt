/*
 * Screen for picking a bank, or a bank branch when type is nonzero, from a searchable list that
 * DebtBankPresenter loads page by page. initViews injects the intent extras, sets up the search
 * header and the list, then requests the first page. Later searches and load-more calls build the
 * same request map from keyWords and type. Tapping a row returns it with the type as the activity
 * result and closes the screen.
 */
package com.quabevo.storymer.module.debtBind.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.Utils
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quabevo.storymer.R
import com.quabevo.storymer.base.SunBaseRecycleActivity
import com.quabevo.storymer.bean.DebtBankBean
import com.quabevo.storymer.module.debtBind.adapter.DebtBankAdapter
import com.quabevo.storymer.module.debtBind.mvp.DebtBankContacts
import com.quabevo.storymer.module.debtBind.mvp.DebtBankPresenter

class DebtBankActivity : SunBaseRecycleActivity<DebtBankPresenter, DebtBankAdapter, DebtBankBean>(), DebtBankContacts.IView {

    @JvmField
    var type: Int = 0

    @JvmField
    var bankName: String? = ""

    lateinit var agentSearchEt: AppCompatEditText

    var keyWords = ""

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()

        // This must run before type and bankName are read below, because it fills them from the
        // intent extras. Without it, type stays 0 and the screen opens in bank mode.
        ARouter.getInstance().inject(this)

        if (type == 0) {
            setTitle(getString(R.string.title_debt_bank))
        } else {
            setTitle(getString(R.string.title_debt_bank_branch))
            // In branch mode the chosen bank's name seeds keyWords, so the first request already
            // filters by it.
            keyWords = bankName ?: ""
        }

        baseLine.visibility = View.GONE

        mAdapter = DebtBankAdapter()
        init(mAdapter)

        //header部分
        val header = View.inflate(mContext, R.layout.debt_bank_header_layout, null)
        agentSearchEt = header.findViewById(R.id.agentSearchEt)
        mFlHeader.addView(header)
        agentSearchEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // This keeps keyWords in step with the search box, but only the search action
                // below sends a new request.
                keyWords = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        agentSearchEt.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Utils.hideKeyBoard(header)
                keyWords = v.text.toString()
                if (TextUtils.isEmpty(keyWords)) {
                    keyWords = ""
                }
                showDialog()
                getData()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = mAdapter.data[position]
                val intent = Intent()
                intent.putExtra("type", type)
                // The selected bean goes back under "data" with the same type, so the caller can
                // tell a bank pick from a branch pick.
                intent.putExtra("data", item)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })

        showLoading()
        getData()
    }

    override fun getData() {
        super.getData()
        mPresenter?.request(request())
    }

    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.loadMore(request())
    }

    private fun request(): HashMap<String, String> {
        val map = HashMap<String, String>()
        // The same search text is sent both as bank_name and as keyword, and type is sent as
        // mType.
        map["bank_name"] = Utils.isEmptySetValue(keyWords)
        map["keyword"] = Utils.isEmptySetValue(keyWords)
        map["mType"] = type.toString()
        return map
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<DebtBankBean>>) {
        // The two callbacks differ only in setData's first argument: false for a refresh result,
        // true for a load-more result.
        setData(false, false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<DebtBankBean>>) {
        setData(true, false, entity)
    }
}
