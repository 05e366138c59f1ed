/*
 * Opens the web page screen with a StarInfo extra and checks through the Robolectric WebView
 * shadow that it loads the star's link as a URL.
 */
package com.obrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.obrotia.pojo.StarInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class WebViewActivityTest extends BackendTest {

    @Test
    public void aStarPageLoadsItsLink() {
        StarInfo star = new StarInfo();
        star.setShowStarName("钢琴之星");
        star.setLinkUrl("http://www.example.com/star/12.html");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("here_star_info", star)).setup().get();

        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webView_id));
        assertEquals("http://www.example.com/star/12.html", web.getLastLoadedUrl());
        // No raw data is loaded, so the page comes from the URL alone.
        assertNull(web.getLastLoadData());
    }
}
