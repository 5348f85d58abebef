/*
 * Hosts a full-screen web app page in a Tencent X5 WebView and connects it to native features.
 * Page JavaScript reaches the AndroidtoJs bridge, whose methods navigate, reload, open other
 * screens, start WeChat or Alipay payments, or send ad messages through mHandler to handleMsg.
 * File inputs on the page go through a gallery-or-camera dialog, and the result comes back through
 * onActivityResult to whichever upload callback is pending. Payment results arrive later as
 * EventBus events, and a success is reported back to the page by evaluating a JavaScript function.
 */
package com.soltefen.hckj.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.anythink.banner.api.ATBannerView;
import com.google.gson.Gson;
import com.soltefen.hckj.R;
import com.soltefen.hckj.entity.WeChatPayBean;
import com.soltefen.hckj.entity.WeiXinEventBean;
import com.soltefen.hckj.utils.ActionUtils;
import com.soltefen.hckj.utils.MyFileUtils;
import com.soltefen.hckj.utils.SPUtils;
import com.soltefen.hckj.utils.StatusBarUtils;
import com.soltefen.hckj.utils.WeakHandler;
import com.soltefen.hckj.utils.pay.AliPayResult;
import com.soltefen.hckj.utils.pay.AliPayUtils;
import com.soltefen.hckj.utils.pay.WeChatPayUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import pub.devrel.easypermissions.EasyPermissions;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * 主界面
 */
public class MainActivity extends AppCompatActivity implements WeakHandler.IHandler, EasyPermissions.PermissionCallbacks {

    /**
     * What codes for mHandler messages: each bridge method sends one, and handleMsg branches on it
     * to build, remove or launch an ad.
     */
    private static final int LOAD_BANNER_CODE = 1;
    private static final int CLOSE_BANNER_CODE = 2;
    private static final int LOAD_VIDEO_CODE = 3;
    private String TAG = WebviewActivity.class.getCanonicalName();
    /**
     * Order matters: showPictureFromDialog treats index 0 as the gallery and index 1 as the
     * camera.
     */
    private static final String[] mPictureFrom = {"相册", "拍照"};
    private Context mContext;

    WebView webView;
    LinearLayout viewResetErrorPage;

    /**
     * Set by onReceivedError or by an error-looking title, cleared by a clean title, and read in
     * onPageFinished to show or hide the retry view.
     */
    private boolean mLoadError = false;
    /**
     * Time of the last back press that showed the exit hint; starts at 0, so the first press at
     * the root page always shows the hint.
     */
    private long mPressedTime;
    private ProgressBar progressBar;
    /**
     * File chooser callback for the older single-Uri API; set in openFileChooser and cleared after
     * onActivityResult answers it.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * File chooser callback for the Uri-array API; set in onShowFileChooser and cleared after
     * onActivityResult answers it.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Path of the file the camera app writes to; onActivityResult rebuilds the upload Uri from it
     * when request 256 succeeds.
     */
    private String mCameraSavePath;
    FrameLayout mBannerContainer;
    private final WeakHandler mHandler = new WeakHandler(this);

    private String mUrl = "https://www.app-company.example/silkworm/index.html#/index/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mContext = this;
        StatusBarUtils.setStatusBarDarkTheme(this, true);
        webView = findViewById(R.id.webView);
        viewResetErrorPage = findViewById(R.id.view_reset_error_page);
        mBannerContainer = findViewById(R.id.banner_container);
        // Retry tap reloads the start URL and hides the error view; onPageFinished shows the view
        // again if the reload also fails.
        viewResetErrorPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl(mUrl);
                viewResetErrorPage.setVisibility(View.GONE);
            }
        });

        //进度条 Horizontal,Normal不显示进度
        progressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
        //定义进度条位置
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10, Gravity.TOP);
        progressBar.setLayoutParams(layoutParams);
        //进度条颜色
        ClipDrawable drawable = new ClipDrawable(new ColorDrawable(getResources()
                .getColor(android.R.color.holo_orange_light)), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        progressBar.setProgressDrawable(drawable);
        webView.addView(progressBar);
        initWebView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Needed for the @Subscriber payment callbacks to fire; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    private void initWebView() {
        // The token cookie is written before loadUrl so the first request for the start page
        // already carries it.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        SPUtils spUtils = SPUtils.getInstance("share_data");
        String token = spUtils.getString("token");
        cookieManager.setCookie(mUrl, "token=" + token);
        // Before Lollipop, cookies are persisted through CookieSyncManager; newer versions flush
        // CookieManager directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
        initWebViewSettings();
        webView.loadUrl(mUrl);
        // The page reaches the bridge as the global object "android", for example
        // android.wxPay(json).
        webView.addJavascriptInterface(new AndroidtoJs(), "android");
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
    }

    private void initWebViewSettings() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the bridge and for the payment callbacks run with
        // evaluateJavascript.
        webSettings.setJavaScriptEnabled(true);//允许js交互
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 通过js打开新窗口
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //使用手机上的分辨率进行加载
        webSettings.setUseWideViewPort(true);
        // 允许多窗口
        webSettings.setSupportMultipleWindows(true);
        // 缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Long.MAX_VALUE leaves the app cache size unlimited, although the cache mode set below
        // stops responses from being served from cache.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 关闭webview中缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * Both the chooser callbacks and the permission checks route through here; every path that
     * does not launch a picker reports a canceled result so the page callback gets null.
     */
    private void showPictureFromDialog() {
        new AlertDialog.Builder(mContext)
                .setItems(mPictureFrom, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {//相册
                            openSystemAblum();
                        } else if (which == 1) {//拍照
                            openCamera();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {//未选择, 网页的文件输入要收到空值才能再用
                        // Feeding a canceled result through onActivityResult answers the pending
                        // callback with null; without that the page's file input stays blocked.
                        onActivityResult(259, RESULT_CANCELED, null);
                    }
                })
                .create()
                .show();
    }

    /**
     * Without read permission it asks for it and at once completes the request as canceled, so the
     * user must pick again after granting.
     */
    private void openSystemAblum() {
        String[] perms = {READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            EasyPermissions.requestPermissions(this, "读取相册需要文件读取权限", 1, perms);
            onActivityResult(259, RESULT_CANCELED, null);
        } else {
            Intent photoIntent = new Intent();
            photoIntent.setAction(Intent.ACTION_PICK);
            photoIntent.setType("image/*");
            // Request code 259 makes onActivityResult read the picked image from the returned
            // intent.
            startActivityForResult(photoIntent, 259);
        }
    }

    /**
     * Camera capture needs all three permissions; if any is missing, the request completes as
     * canceled just as the gallery path does.
     */
    private void openCamera() {
        String[] perms = {CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            EasyPermissions.requestPermissions(this, "拍照需要摄像头/文件读写权限", 1, perms);
            onActivityResult(256, RESULT_CANCELED, null);
        } else {
            // A new cache file path per capture; if no camera app handles the intent or the path
            // is null, nothing is started and the pending callback is not answered here.
            mCameraSavePath = MyFileUtils.getNewCacheFilePath(mContext, 0);
            Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断是否有相机
            if (photoIntent.resolveActivity(mContext.getPackageManager()) != null && mCameraSavePath != null) {
                // With EXTRA_OUTPUT the camera writes the full image to this file and returns no
                // data, so request 256 is answered from mCameraSavePath instead of the intent.
                photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, MyFileUtils.getUriForFile(mContext, new File(mCameraSavePath)));
                startActivityForResult(photoIntent, 256);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied
        // calls below; those only log.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.i(TAG, "获取成功的权限" + perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.i(TAG, "获取失败的权限" + perms);
    }

    /**
     * 拦截scheme
     */
    protected boolean parseScheme(String url) {
        // Matches both capitalisations of the startapp path, for example a link containing
        // "platformapi/startApp" is opened as an intent instead of loaded.
        return url.contains("platformapi/startapp") || url.contains("platformapi/startApp");
    }

    public void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg))
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    private void killMyself() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The cache is cleared before destroy because the WebView cannot be used once destroyed.
        webView.clearCache(true);
        webView.destroy();
    }

    /**
     * 父webView的js调用代码
     */
    class AndroidtoJs {
        // 定义JS需要调用的方法
        // 返回上一页
        @JavascriptInterface
        public void goBack() {
            System.out.println("JS调用了Android的goBack方法");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // At the first page there is no history, so the call does nothing and the page
                    // stays put.
                    if (webView != null && webView.canGoBack())
                        webView.goBack();
                }
            });
        }

        //关闭当前webView
        @JavascriptInterface
        public void closeWin() {
            System.out.println("JS调用了Android的closeWin方法");
            killMyself();
        }

        //跳转至指定的webView
        @JavascriptInterface
        public void goUrl(String url, String name) {
            System.out.println("JS调用了Android的goUrl方法");
            // Opens the given URL in a separate WebviewActivity with the given name; this page
            // stays loaded underneath.
            WebviewActivity.start(mContext, url, name);
        }

        //刷新网页
        @JavascriptInterface
        public void reloadView() {
            System.out.println("JS调用了Android的reloadView方法");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView != null)
                        webView.reload();
                }
            });
        }

        //加载banner广告
        @JavascriptInterface
        public void showBannerAd() {
            System.out.println("JS调用了Android的showBannerAd方法");
            if (mHandler != null) {
                // The placement id travels in msg.obj and handleMsg casts it back to a String.
                Message msg = new Message();
                msg.what = LOAD_BANNER_CODE;
                msg.obj = "YOUR_BANNER_PLACEMENT_ID";
                mHandler.sendMessage(msg);
            }
        }

        //关闭Banner广告
        @JavascriptInterface
        public void closeBannerAd() {
            System.out.println("JS调用了Android的closeBannerAd方法");
            if (mHandler != null)
                mHandler.sendEmptyMessage(CLOSE_BANNER_CODE);
        }

        //加载视频广告
        @JavascriptInterface
        public void showVideoAd(String adId) {
            System.out.println("JS调用了Android的showVideoAd方法");
            if (mHandler != null) {
                Message msg = new Message();
                msg.what = LOAD_VIDEO_CODE;
                // The ad id passed from the page is forwarded unchanged to PlayVideoAdActivity via
                // handleMsg.
                msg.obj = adId;
                mHandler.sendMessage(msg);
            }
        }

        //微信支付
        @JavascriptInterface
        public void wxPay(String orderInfo) {
            System.out.println("JS调用了Android的weChatPay方法");
            // orderInfo must be JSON matching WeChatPayBean; an empty or null string only shows an
            // error toast.
            if (!TextUtils.isEmpty(orderInfo)){
                WeChatPayBean weChatPayBean = new Gson().fromJson(orderInfo, WeChatPayBean.class);
                WeChatPayUtils.pay(mContext, weChatPayBean);
            }
            else
                showMessage("请求错误,订单信息不能为空~");
        }

        //支付宝支付
        @JavascriptInterface
        public void aliPay(String orderInfo) {
            System.out.println("JS调用了Android的aliPay方法");
            // The Alipay order string is passed as is; its result comes back as an AliPayResult
            // event.
            if (!TextUtils.isEmpty(orderInfo))
                AliPayUtils.pay(mContext, orderInfo);
            else
                showMessage("请求错误,订单信息不能为空~");
        }
    }

    public class MyWebViewClient extends WebViewClient {
        /**
         * Sent as the Referer of the next tenpay.com load; after each such load it becomes that
         * URL, so the following load sends the previous tenpay URL.
         */
        String referer = "商户申请H5时提交的授权域名";

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Payment app schemes are handed to the system; true is returned even when no app
            // handles them, so the WebView never tries to load these URLs.
            if (url.startsWith("weixin://") //微信
                    || url.startsWith("alipays://")) { //支付宝
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    webView.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
            if (parseScheme(url)) {
                try {
                    // Parses the link as an intent URI; clearing the component lets the system
                    // choose the target from action and data, and any failure is only logged.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    webView.getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            // tenpay.com pages are reloaded by hand so the extra Referer header can be attached.
            if (url.contains("https://wx.tenpay.com")) {
                //h5支付
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", referer);
                webView.loadUrl(url, extraHeaders);
                referer = url;
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after errors and titles have set mLoadError, so the retry view follows the
            // outcome of the whole load.
            viewResetErrorPage.setVisibility(mLoadError ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only sets the flag; a later clean title can clear it again before onPageFinished.
            mLoadError = true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Canceling stops the load on any certificate error, so such pages stay blank.
            if (sslErrorHandler != null) {
                sslErrorHandler.cancel();
            }
        }
    }

    public class MyWebChromeClient extends WebChromeClient {
        // 旧版内核的文件选择回调
        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            // Older kernels use this path; storing the callback lets onActivityResult answer it
            // after the dialog.
            uploadMessage = valueCallback;
            showPictureFromDialog();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;
            showPictureFromDialog();
            // Returning true tells the WebView that the app will call filePathCallback itself,
            // which onActivityResult or the cancel paths do.
            return true;
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // At 100 the bar hides; any later progress below 100 shows it again, so a new
            // navigation shows the bar again.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(webView, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            // 判断页面加载过程中是否出现错误
            if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error"))
                mLoadError = true;
            else mLoadError = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result with code 265 carries ad info in "atAdInfo", which is passed as a
        // quoted string to the page's adWatched function.
        if (resultCode == RESULT_OK && requestCode == 265) {
            final String sAdInfo = data.getStringExtra("atAdInfo");
            if (null != webView) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript("javascript:adWatched('" + sAdInfo + "')", null);
                    }
                });
            }
            return;
        }
        // Results for 259 or 256 with no pending upload callback are dropped here.
        if (null == uploadMessage && null == uploadMessageAboveL) {
            return;
        }
        Uri result = null;
        // Canceled or failed results leave result null, which the page sees as no file chosen.
        if (resultCode == RESULT_OK) {
            // 259: 相册, 256: 拍照
            if (requestCode == 259) {
                result = ActionUtils.getUri((Activity) mContext, data);
            } else if (requestCode == 256) {
                result = MyFileUtils.getUriForFile(mContext, new File(mCameraSavePath));
            }
        }
        // If both callbacks are set, only uploadMessage is answered; the array form sends null
        // rather than an empty array when nothing was chosen.
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        } else if (uploadMessageAboveL != null) {
            Uri[] uris = null;
            if (null != result)
                uris = new Uri[]{result};
            uploadMessageAboveL.onReceiveValue(uris);
            uploadMessageAboveL = null;
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack())
            webView.goBack();
        else {
            // Example: presses at 10,000 ms and 11,500 ms are 1,500 ms apart, within 2,000, so the
            // second one closes the activity; presses 3,000 ms apart only show the hint again.
            long currentTime = System.currentTimeMillis();
            if (currentTime - mPressedTime > 2000) {
                showMessage("再按一次退出");
                mPressedTime = currentTime;
            } else super.onBackPressed();
        }
    }

    /**
     * 微信支付回调
     *
     * @param weiXinEventBean
     */
    @Subscriber
    private void onEventMainThread(WeiXinEventBean weiXinEventBean) {
        Log.i("ansen", "收到eventbus请求 type:" + weiXinEventBean.getType() + "~errcode:" + weiXinEventBean.getErrCode());
        //微信支付
        if (weiXinEventBean.getType() == 3) {
            // errCode 0 means success and tells the page via wxPaymentSuccessful; -2 and -4 get
            // their own messages and any other code is shown as is.
            switch (weiXinEventBean.getErrCode()) {
                case 0:
                    showMessage("支付成功!");
                    if (null != webView) {
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.evaluateJavascript("javascript:wxPaymentSuccessful()", null);
                            }
                        });
                    }
                    break;
                case -2:
                    showMessage("用户取消!");
                    break;
                case -4:
                    showMessage("用户拒绝授权!");
                    break;
                default:
                    showMessage("错误代码:" + weiXinEventBean.getErrCode());
                    break;
            }
        }
    }

    /**
     * 支付宝支付回调
     *
     * @param aliPayResult
     */
    @Subscriber
    private void onEventMainThread(AliPayResult aliPayResult) {
        // Status strings are compared exactly; only "9000" notifies the page through
        // aliPaymentSuccessful.
        switch (aliPayResult.getResultStatus()) {
            case "9000":
                showMessage("支付成功!");
                if (null != webView) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:aliPaymentSuccessful()", null);
                        }
                    });
                }
                break;
            case "6001":
                showMessage("用户已取消!");
                break;
            case "6002":
                showMessage("网络错误，请重试!");
                break;
            default:
                showMessage("错误代码:" + aliPayResult.getResultStatus());
                break;
        }
    }

    @Override
    public void handleMsg(Message msg) {
        // Messages sent from the JS bridge are handled here; removing the container's views first
        // means each load replaces any earlier banner.
        if (msg.what == LOAD_BANNER_CODE) {
            String bannerAdCode = (String) msg.obj;
            ATBannerView bannerView = new ATBannerView(mContext);
            bannerView.setPlacementId(bannerAdCode);
            mBannerContainer.removeAllViews();
            mBannerContainer.addView(bannerView);
            bannerView.loadAd();
        } else if (msg.what == CLOSE_BANNER_CODE) {
            mBannerContainer.removeAllViews();
        } else if (msg.what == LOAD_VIDEO_CODE) {
            String videoAdCode = (String) msg.obj;
            // The video ad screen is started from this activity; its result is handled by the 265
            // branch of onActivityResult.
            PlayVideoAdActivity.start((Activity) mContext, videoAdCode, "TTAdConstant.VERTICAL");
        }
    }

}
