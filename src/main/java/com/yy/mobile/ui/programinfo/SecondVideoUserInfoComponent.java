/*
 * Builds the second-anchor block in code: a wrap-sized row at the top-end corner holding a nick
 * label and a follow button. The base class fills and shows it through the overridden setters.
 * Tapping follow sends a logged-in user to clickProfileAnchor and anyone else to the login dialog,
 * both inherited.
 */
package com.yy.mobile.ui.programinfo;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.bizmodel.login.LoginUtil;

/** The second anchor's nick and follow button, shown by the base class while a second stream plays. */
public class SecondVideoUserInfoComponent extends BaseSecondVideoInfoComponent {
    /**
     * Equals the class's simple name.
     */
    public static final String FRAGMENT_TAG = "SecondVideoUserInfoComponent";
    public TextView nickView;
    public TextView followView;
    private LinearLayout root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called for the base class's own setup; the view it returns is not used.
        super.onCreateView(inflater, container, savedInstanceState);
        Context ctx = inflater.getContext();
        root = new LinearLayout(ctx);
        // FrameLayout params, so the top-end gravity takes effect only when the container is a
        // FrameLayout.
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        nickView = new TextView(ctx);
        followView = new TextView(ctx);
        followView.setOnClickListener(v -> {
            if (LoginUtil.isLogined()) {
                clickProfileAnchor();
            } else {
                showLoginDialog();
            }
        });
        root.addView(nickView);
        root.addView(followView);
        // Starts in the not-followed state: the button reads "关注" and stays clickable until a
        // follow is reported.
        setFollowState(false);
        return root;
    }

    @Override
    protected void setNickName(String nickName) {
        nickView.setText(nickName);
    }

    @Override
    protected void setFollowState(boolean followState) {
        followView.setText(followState ? "已关注" : "关注");
        // A followed anchor disables the button, so its click listener no longer fires. true shows
        // "已关注" disabled, and false shows "关注" enabled.
        followView.setEnabled(!followState);
    }

    // the play status listener may call these before the view exists
    @Override
    protected void showComponentLayout() {
        if (root != null) {
            root.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void hideComponentLayout() {
        if (root != null) {
            root.setVisibility(View.GONE);
        }
    }
}
