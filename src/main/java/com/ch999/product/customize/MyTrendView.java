package com.ch999.product.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ch999.product.data.ProductPriceTrendEntity;

import java.util.ArrayList;
import java.util.List;

/** The price-trend chart: one point per day joined by a line, the lowest and highest price marked. */
public class MyTrendView extends View {
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<ProductPriceTrendEntity.PriceTrendsBean> data = new ArrayList<>();

    public MyTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        line.setColor(Color.rgb(0xF2, 0x1C, 0x1C));
        line.setStrokeWidth(2 * density);
        text.setColor(Color.DKGRAY);
        text.setTextSize(11 * density);
    }

    public void setData(List<ProductPriceTrendEntity.PriceTrendsBean> data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) return;
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (ProductPriceTrendEntity.PriceTrendsBean bean : data) {
            min = Math.min(min, bean.getPrice());
            max = Math.max(max, bean.getPrice());
        }
        float pad = text.getTextSize() * 2;
        float width = getWidth() - 2 * pad, height = getHeight() - 2 * pad;
        float lastX = 0, lastY = 0;
        for (int i = 0; i < data.size(); i++) {
            ProductPriceTrendEntity.PriceTrendsBean bean = data.get(i);
            float x = pad + (data.size() == 1 ? width / 2 : width * i / (data.size() - 1));
            float y = pad + (max == min ? height / 2 : (float) (height * (max - bean.getPrice()) / (max - min)));
            if (i > 0) canvas.drawLine(lastX, lastY, x, y, line);
            canvas.drawCircle(x, y, line.getStrokeWidth() * 1.5f, line);
            if (bean.getPrice() == min || bean.getPrice() == max) {
                canvas.drawText("¥" + bean.getPrice(), x - pad / 2, y - text.getTextSize() / 2, text);
            }
            if (i == 0 || i == data.size() - 1) {
                canvas.drawText(bean.getDate(), Math.min(x - pad / 2, getWidth() - pad * 2.5f), getHeight() - text.getTextSize() / 2, text);
            }
            lastX = x;
            lastY = y;
        }
    }
}
