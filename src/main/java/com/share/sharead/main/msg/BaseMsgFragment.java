package com.share.sharead.main.msg;

import com.share.sharead.base.BaseFragment;

/**
 * Base of the message-list tabs: a BaseFragment whose host can switch it into delete mode.
 */
public abstract class BaseMsgFragment extends BaseFragment {

    public abstract void setIsDeleteModel(boolean isDeleteModel);
}
