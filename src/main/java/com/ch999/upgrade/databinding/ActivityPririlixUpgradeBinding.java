/*
 * Holds the upgrade screen's root FrameLayout and six child views, found by id when inflate runs.
 * The private constructor is reached only through inflate, which passes the views in the order the
 * ids are looked up.
 */
package com.ch999.upgrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.upgrade.R;

/** The upgrade screen's views, under the member names its activity uses. */
public final class ActivityPririlixUpgradeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /** "later" */
    @NonNull
    public final TextView e;
    /** confirm, then the download's progress */
    @NonNull
    public final TextView f;
    /** logo */
    @NonNull
    public final ImageView g;
    /** the release notes */
    @NonNull
    public final TextView h;
    /** the dialog's body */
    @NonNull
    public final View i;
    /** title and version */
    @NonNull
    public final TextView n;

    /**
     * e to n receive, in order, upgrade_later, upgrade_confirm, upgrade_logo, upgrade_description,
     * upgrade_body and upgrade_title.
     */
    private ActivityPririlixUpgradeBinding(@NonNull FrameLayout rootView, @NonNull TextView e, @NonNull TextView f,
            @NonNull ImageView g, @NonNull TextView h, @NonNull View i, @NonNull TextView n) {
        this.rootView = rootView;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.n = n;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /** Inflates the layout. */
    @NonNull
    public static ActivityPririlixUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout parameters are not applied against a
        // container here.
        View root = inflater.inflate(R.layout.activity_pririlix_upgrade, null, false);
        // The layout's root must be a FrameLayout for the cast, and each id must exist in it,
        // since findViewById gives null for a missing one.
        return new ActivityPririlixUpgradeBinding((FrameLayout) root,
                root.findViewById(R.id.upgrade_later), root.findViewById(R.id.upgrade_confirm),
                root.findViewById(R.id.upgrade_logo), root.findViewById(R.id.upgrade_description),
                root.findViewById(R.id.upgrade_body), root.findViewById(R.id.upgrade_title));
    }
}
