/*
 * Base fragment that inflates getLayoutResourceId, binds views with ButterKnife, then runs
 * initView followed by initData once the view exists. It tracks attachment so that an onSelected
 * call made before attach is replayed in onAttach. It is its own request listener and routes
 * errors through the host BaseActivity, which hides the loading dialog; code 300 opens the login
 * prompt and other codes show a toast.
 */
package com.share.sharead.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.share.sharead.MyApplication;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.base.OnRequestListener;
import com.share.sharead.net.base.RequestManager;

public abstract class BaseFragment extends Fragment implements OnRequestListener, BaseIViewer {
    public View mRootView;
    private boolean mOnAttached = false;
    /**
     * Set when onSelected arrives while detached; cleared when onAttach replays it.
     */
    private boolean mNeedDoSelected = false;
    Unbinder unbinder;

    public abstract int getLayoutResourceId();

    public abstract void initView();

    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("fragment_enter", this.getClass().getSimpleName());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutResourceId(), container, false);
        // Setting a listener, even null, makes the root clickable, so taps on empty areas stop at
        // this fragment instead of reaching views beneath it.
        mRootView.setOnClickListener(null);
        // The Unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, mRootView);

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are bound by now, so initView can use them; initData always runs after it.
        initView();
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mOnAttached = true;

        // The flag is cleared before calling onSelected, so the deferred selection runs once, now
        // with the fragment attached.
        if (mNeedDoSelected) {
            mNeedDoSelected = false;
            onSelected();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mOnAttached = false;
    }

    public boolean isAttached() {
        return mOnAttached;
    }

    // Defers the selection until the fragment is attached
    public void onSelected() {
        // While detached this only sets the flag; onAttach then calls onSelected again.
        if ((!mOnAttached)) {
            mNeedDoSelected = true;
        }
    }

    public void showToast(String msg) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showToast(msg);
        } else
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public <T> void sendRequest(BaseRequest request, Class<T> clazz) {
        RequestManager.getInstance().sendRequest(request, clazz, this);
    }

    @Override
    public void onRequestError(BaseRequest request, BaseResponse response) {
        // A response can arrive after the fragment has left its activity; with no activity the
        // error is dropped.
        if (getActivity() == null) {
            return;
        }
        ((BaseActivity) getActivity()).hideLoadingView();
        if (response.getCode() == 300) {
            MyApplication.getInstance().showNeedLoginDialog(getContext());
        } else {
            showToast(response.getMsg());
        }
    }

    @Override
    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onError(int code, String msg) {
        if (getActivity() == null) {
            return;
        }
        ((BaseActivity) getActivity()).hideLoadingView();
        if (code == 300) {
            MyApplication.getInstance().showNeedLoginDialog(getContext());
        } else {
            showToast(msg);
        }
    }
}
