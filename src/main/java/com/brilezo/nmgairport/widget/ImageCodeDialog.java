/*
 * Captcha dialog that loads a bundled HTML page into a WebView with JavaScript enabled and exposes
 * a bridge named app to that page. The page reports back through the bridge. A successful check
 * arrives as JSON, is parsed into a CaptchaTicket and is handed to the listener on the main
 * thread, while error code 2 closes the dialog. Once the page finishes loading, the dialog is
 * resized to the WebView's current size.
 */
package com.brilezo.nmgairport.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.entity.CaptchaTicket;

import app.baseandroid.common.utils.JsonUtils;
import zp.baseandroid.view.overlay.BaseDialog;

public class ImageCodeDialog extends BaseDialog {

    private WebView webView;

    public interface ResultListener {
        void onResult(CaptchaTicket result);
    }

    private ResultListener listener;


    public ImageCodeDialog(Context context) {
        super(context, R.style.base_dialog);
        getWindow().setWindowAnimations(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.image_code;
    }

    public void setListener(ResultListener listener){
        this.listener = listener;
    }

    private  WebSettings settings;
    @Override
    public void initViews() {
        webView = findView(R.id.webview_code);
        settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(), "app");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Uses the WebView's width and height as they stand once the page has loaded.
                setSize(view.getWidth(),view.getHeight());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every navigation is loaded inside this same WebView and reported as handled, so
                // no external browser is opened.
                view.loadUrl(url);
                return true;
            }

        });
        webView.loadUrl("file:android_asset/JStoOC.html");
    }


    class JsBridge {

        @JavascriptInterface
        public void onError(String errorCode) {
            if ("2".equals(errorCode)) {
                dismiss();
            }

        }

        @JavascriptInterface
        public void onValidResult(String result) {
            final CaptchaTicket ticket = JsonUtils.fromJson(CaptchaTicket.class, result);
            // JavascriptInterface methods are called on a WebView background thread, so the
            // listener call is posted to the main looper. Parsing happens before the post.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onResult(ticket);
                }
            });

        }
    }
}
