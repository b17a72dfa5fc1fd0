/*
 * Picks a row layout for each KeyValueBean from its type field, using two providers: plain key
 * rows and rows with a switch. Switch changes reach the switch provider and are passed on to
 * mCommonImpl. mCommonImpl is looked up at event time, so setCommonImpl can be called after
 * construction.
 */
package com.quabevo.storymer.module.common.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.quabevo.storymer.bean.KeyValueBean
import com.quabevo.storymer.module.common.impl.CommonImpl
import com.quabevo.storymer.module.common.provider.CommonKeyProvider
import com.quabevo.storymer.module.common.provider.CommonKeySwitchBtnProvider

class CommonMutKeyAdapter(data: List<KeyValueBean>) : BaseProviderMultiAdapter<KeyValueBean>() {
    var mCommonImpl: CommonImpl? = null
    /**
     * Kept in a field so the init block can attach the relay listener after registering the
     * provider.
     */
    var commonKeySwitchBtnProvider: CommonKeySwitchBtnProvider? = CommonKeySwitchBtnProvider()

    init {
        addItemProvider(CommonKeyProvider())
        addItemProvider(commonKeySwitchBtnProvider!!)
        commonKeySwitchBtnProvider?.setCommonImpl(object : CommonImpl {
            override fun onSwitchBtn(item: KeyValueBean?, isChecked: Boolean) {
                mCommonImpl?.onSwitchBtn(item, isChecked)
            }
        })
    }

    override fun getItemType(data: List<KeyValueBean>, position: Int): Int {
        // Every bean's type must equal the item type of one of the two registered providers.
        return data[position].type
    }

    fun setCommonImpl(commonImpl: CommonImpl) {
        mCommonImpl = commonImpl
    }
}
