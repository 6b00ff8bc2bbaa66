package com.ch999.product.view.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.ch999.commonUI.ToastUtil;

import router.Route;

/**
 * The route "mapStores/Navigation": hands the place in "objective" (position = longitude,
 * areaAddress = latitude) and its name "returnName" to the phone's map app, then closes.
 */
@Route("mapStores/Navigation")
public class MapStoresNavigationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject objective = JSONObject.parseObject(getIntent().getStringExtra("objective"));
        String point = objective.getString("areaAddress") + "," + objective.getString("position");
        Uri uri = Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(getIntent().getStringExtra("returnName")) + ")");
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(this, "未找到可用的地图应用");
        }
        finish();
    }
}
