/*
 * Builds a full-screen view in code: a black frame with the image filling it and the name centred
 * at its bottom, both read from the arguments Bundle under "img" and "name". A tap anywhere on the
 * frame pops the parent fragment manager's back stack, which removes this fragment only when its
 * transaction is the top back-stack entry.
 */
package com.ch999.order.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ch999.order.R;

import imageloader.ImageLoader;

/** A picture shown over the whole screen with its name; a tap closes it. */
public class BigViwesFragment extends Fragment {
    public static BigViwesFragment newInstance(Bundle bundle) {
        BigViwesFragment fragment = new BigViwesFragment();
        // Arguments go through setArguments so the system can restore them when it recreates the
        // fragment.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // The black shows wherever the picture does not cover the frame.
        root.setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(inflater.getContext());
        ImageLoader.INSTANCE.loadWithPlaceholder(image, getArguments().getString("img"), R.mipmap.ic_default_avator);
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView name = new TextView(inflater.getContext());
        name.setTextColor(Color.WHITE);
        name.setText(getArguments().getString("name"));
        root.addView(name, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        root.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        return root;
    }
}
