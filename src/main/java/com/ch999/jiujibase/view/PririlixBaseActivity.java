/*
 * Base activity that records the time of every touch in a static field and writes an isApp=1
 * cookie on create when running inside the app. On each resume it reads a stored popup flag and a
 * JSON hint, and while the flag is set it shows a staff dialog built from that JSON. Tapping a
 * staff entry or dismissing the dialog clears the flag, so later resumes stop showing it.
 * onDestroy closes any dialogs still open, and finish adds an exit animation.
 */
package com.ch999.jiujibase.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ch999.baseres.BaseActivity;
import com.ch999.commonUI.AlertDialogUtil;
import com.ch999.commonUI.BottomDialog;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.AppEnvironment;
import com.ch999.jiujibase.util.DarkModeHelper;
import com.ch999.jiujibase.util.PageJumper;
import com.ch999.lib.view.dialog.loading.LoadingView;
import com.ch999.util.CookieTools;
import com.scorpio.mylib.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class PririlixBaseActivity extends BaseActivity implements LoadingView {

    /**
     * Static, so one value is shared by every instance of this class; it is 0 until the first
     * touch after the class loads.
     */
    private static long lastTouchTime;
    public BottomDialog loadingDialog2;

    private void dismissLoadingDialog() {
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
        }
    }

    /**
     * Returns the System.currentTimeMillis value of the most recent dispatched touch.
     */
    public static long getLastTouchTime() {
        return lastTouchTime;
    }

    /**
     * Package-visible; onResume checks it so a second popup is not stacked on one already showing.
     */
    BottomDialog   staffDialog;

    /**
     * Each array element becomes one staff entry, up to three, reading "headImg" and "jobName"
     * from its JSON object. The dialog is then sized to fit its content before it is shown.
     */
    private void showStaffDialog(JSONArray array) {
        View v = View.inflate(context, R.layout.view_loginsucc, null);
        staffDialog = new BottomDialog(context);
        LinearLayout ll_staff_area = v.findViewById(R.id.ll_staff_area_dialog);
        TextView tv_sure = v.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                staffDialog.dismiss();
            }
        });
        // at most three staff entries are shown
        int count = array.size()>3? 3 :array.size();
        for (int i = 0; i < count; i++) {
            JSONObject object = array.getJSONObject(i);
            View staffView= getLayoutInflater().inflate(com.ch999.baseres.R.layout.view_staff_view, null);
            TextView tv_staff_job = staffView.findViewById(com.ch999.baseres.R.id.tv_staff_job);
            CircleImageView civ_staff = staffView.findViewById(com.ch999.baseres.R.id.civ_staff_icon);
            ImageUtil.loadImage(object.getString("headImg"), civ_staff);
            tv_staff_job.setText(object.getString("jobName"));
            ll_staff_area.addView(staffView);
            staffView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is cleared before jumping, so onResume does not show the popup
                    // again when the user comes back.
                    BaseInfo.getInstance(context).update("POPUP", "false");
                    staffDialog.dismiss();
                    PageJumper.jump(context,"",null,0L);
                }
            });
        }
        staffDialog.setGravity(Gravity.CENTER);
        staffDialog.setBackgroundResource(android.R.color.transparent);
        // The width is the screen width minus 64 dp converted to pixels; for example, 1080 pixels
        // with 64 dp at 192 pixels gives 888.
        int dialogWidth = getResources().getDisplayMetrics().widthPixels - AlertDialogUtil.dpToPx(context, 64);
        staffDialog.setWidth(dialogWidth);
        // Measuring with that width as an upper bound and an unspecified height gives the
        // content's natural height, and 24 dp is then subtracted from it.
        v.measure(View.MeasureSpec.makeMeasureSpec(dialogWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        staffDialog.setHeight(v.getMeasuredHeight() - AlertDialogUtil.dpToPx(context, 24));
        staffDialog.setCustomView(v);
        staffDialog.show();
        staffDialog.fitContent();
        // The listener is attached after show() and clears the popup flag when the dialog is
        // dismissed.
        staffDialog.setOnDismissListener(new BottomDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                BaseInfo.getInstance(context).update("POPUP", "false");
                staffDialog.dismiss();
            }
        });
    }

    @Override
    public void setUp() {

    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so this exit animation replaces the default transition.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    protected boolean isDarkMode() {
        return DarkModeHelper.isNightModeActive(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppEnvironment.isInApp()) {
            CookieTools.setCookie(context,".shop.example","isApp=1");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded before delegating, so touches that no child handles are still counted.
        lastTouchTime = System.currentTimeMillis();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs still showing would otherwise stay attached to the destroyed activity's window.
        dismissLoadingDialog();
        if (staffDialog != null && staffDialog.isShowing()) {
            // Not a dismissal by the user: the popup flag stays set, so the next screen shows it again.
            staffDialog.setOnDismissListener(null);
            staffDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // A null loadingDialog from the base class makes this a no-op.
        if(loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Any exception while reading the stored info or parsing the hint is printed, and no
            // popup is shown.
            boolean isPop = BaseInfo.getInstance(context).getInfo().isPopup();
            if (isPop && (staffDialog == null || !staffDialog.isShowing())) {
                String popHint = BaseInfo.getInstance(context).getInfo().getPopupHint();
                // The hint must parse as a JSON array of staff objects; an empty array shows
                // nothing.
                JSONArray array = JSON.parseArray(popHint);
                if (array.size() > 0) {
                    showStaffDialog(array);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }
}
