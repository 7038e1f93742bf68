package com.yy.mobile.ui.weekstar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The week star's grab-chest prompt: the anchor's nick and dan grade from its arguments. */
public class WeekStarGrabChestComponet extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        Bundle args = getArguments();
        view.setText(args.getString("anchorNick_tag") + " " + args.getInt("danGrade_tag"));
        return view;
    }
}
