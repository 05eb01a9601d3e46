/*
 * Fragment base that keeps the inflated root for findView and forwards to the host activity's
 * loading spinner. Subclasses override only the hooks they need, since each one defaults to an
 * empty body.
 */
package com.ralvotro.tsx.base.xxbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The fragments' base: the view of getLayoutId(), then onInitView(root), findViews(),
 * bindListeners() and onLoadData(); onResumeView() on every resume.
 */
public abstract class BaseFragment extends Fragment {

    private View rootView;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitView(view);
        findViews();
        bindListeners();
        onLoadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeView();
    }

    protected void onInitView(View rootView) {
    }

    protected void findViews() {
    }

    protected void bindListeners() {
    }

    protected void onLoadData() {
    }

    protected void onResumeView() {
    }

    /**
     * Works only after onCreateView. Before it, rootView is null and this call throws.
     */
    protected View findView(int id) {
        return rootView.findViewById(id);
    }

    /** Closes the host screen's loading spinner. */
    public void hideLoading() {
        // Does nothing when the host is not a BaseXActivity or the fragment is detached, because
        // getActivity() is then null and the instanceof test fails.
        if (getActivity() instanceof BaseXActivity) {
            ((BaseXActivity) getActivity()).hideLoading();
        }
    }
}
