/*
 * Renders one markdown string into a TextView with PririlixMarkdown and checks what becomes
 * clickable. The two inline images become image link spans, and tapping the second opens the
 * gallery at position 1. The other clickable span, the "login" link, opens the login screen. The
 * table that follows a paragraph must produce one header row and one body row.
 */
package com.ch999.lib.view.markdown;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.ch999.View.ImageGalleryActivity;
import com.ch999.lib.view.markdown.image.ImageLinkSpan;
import com.ch999.user.LoginActivity;

import io.noties.markwon.ext.tables.TableRowSpan;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 7: markdown with the app's link handling (set at start): image links, app links, tables. */
@RunWith(RobolectricTestRunner.class)
public class MarkdownTest {
    @Test
    public void imageLinksOpenTheGalleryAtTheTappedImageLinksOpenTheirScreenAndTablesFollowAParagraph() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView view = new TextView(activity);
        PririlixMarkdown.setMarkdown(view, "两张图：\n\n![正面](https://img.shop.example/a.png) "
                + "![背面](https://img.shop.example/b.png)\n\n去[登录](login)\n\n参数\n| 型号 | 价格 |\n| --- | --- |\n| A1 | 1999 |\n");

        // Image spans are collected in document order, so index 1 is the second image and the
        // gallery opens at position 1.
        List<ImageLinkSpan> images = IntentUtils.INSTANCE.getImageLinkSpans(view);
        assertEquals(2, images.size());
        images.get(1).onClick(view);
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(1, gallery.getIntExtra("position", -1));

        Spanned text = (Spanned) view.getText();
        // Every clickable span that is not an image link is clicked. Because the gallery intent
        // was already taken from the queue, the next started activity must be the one the link
        // opened.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (!(span instanceof ImageLinkSpan)) span.onClick(view);
        }
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("a header row and a body row", 2, text.getSpans(0, text.length(), TableRowSpan.class).length);
    }
}
