// Stand-in for the QR scanner screen (route "ZXingScan"): the camera and its decoder (a forked
// BGAQRCode-Android, not served) can't be had here, so the code that the camera would read is
// typed into a field. With scanType 1 (scan to cart) the code goes out on the bus as event 10103,
// which the scan cart listens for.
package cn.bingoogolapple.qrcode.core;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;

import router.RoutePath;

@RoutePath("ZXingScan")
public class ScanStandInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText code = new EditText(this);
        code.setHint("扫描到的商品编码");
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(v -> {
            if (getIntent().getIntExtra("scanType", 0) == 1) {
                BusEvent event = new BusEvent();
                event.setAction(10103);
                event.setContent(code.getText().toString().trim());
                BusProvider.getInstance().post(event);
            }
            finish();
        });
        layout.addView(code);
        layout.addView(done);
        setContentView(layout);
    }
}
