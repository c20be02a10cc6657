/*
 * Shows a recommendation page in a WebView under a toolbar styled from AppWallConfig.
 * onViewCreated binds the views, applies the config and, if the network is available, requests
 * page info over HTTP. The OkHttp callback runs on a background thread: it parses the JSON into
 * AppWallBean and posts back to the UI thread, where status 1 loads the returned URL and any other
 * result shows the refresh view and a message. Tapping the refresh view repeats the request. Back
 * presses walk back through the web history before finishing the activity, and market: and weixin:
 * links are handed to other apps.
 */
package com.bratalia.appwall

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.ui.NetworkUtils
import com.zenvivel.dtcommon.utils.PackageUtils
import com.cytedex.timer.account.AccountPayCons
import com.zenvivel.umlibrary.UMPostUtils
import com.google.gson.Gson
import com.bratalia.appwall.bean.AppWallBean
import java.io.IOException
import java.io.UnsupportedEncodingException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class AppWallFragment : Fragment() {
    // The recommendation server's address is the app's server setting (AccountPayCons).
    private val baseUrl get() = AccountPayCons.serverBaseUrl(context) + "api/Recommendation/getinfo?"
    private val gson = Gson()

    private lateinit var webView: WebView
    private lateinit var refreshView: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var backButton: ImageView
    private lateinit var titleView: TextView
    private lateinit var settingButton: ImageView
    private lateinit var toolbarLayout: RelativeLayout
    private var okHttpClient = OkHttpClient()

    /**
     * The toolbar back button and the back-press callback both use this. When there is no web
     * history left, it finishes the whole host activity rather than only removing the fragment.
     */
    private fun goBackOrFinish() {
        val fragment = this@AppWallFragment
        if (fragment.webView?.canGoBack() == true) {
            fragment.webView?.goBack()
        } else {
            requireActivity().finish()
        }
    }

    private fun fetchRecommendations(cname: String, version: String, packageName: String) {
        try {
            // Values are inserted as given. For example, package "a.b", version "12" and cname "X"
            // give baseUrl + "bname=a.b&edition=12&cname=X".
            val params = "bname=$packageName&edition=$version&cname=$cname"
            Log.e("AppWall", "cname:${cname} version:${version} packageName:${packageName}")
            val request = Request.Builder()
                .url(baseUrl + params)
                .get()
                .build()

            // enqueue returns at once. Both callbacks run on an OkHttp worker thread, so every UI
            // change below is posted to a view.
            okHttpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Once the fragment is detached, no toast is shown for the failure.
                    if (!isAdded) return
                    postToast("服务繁忙 请稍后再试")
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        // string() consumes the body, so it is read only once. Only a non-empty
                        // body with status code exactly 200 is parsed; any other code, such as
                        // 500, takes the else branch.
                        val body = response.body?.string()
                        if (!body.isNullOrEmpty() && response.code == 200) {
                            try {
                                if (!isAdded) return

                                // If Gson cannot parse the body, it throws into the catch below,
                                // which shows the refresh view so the user can retry.
                                val bean = gson.fromJson(body, AppWallBean::class.java)

                                // handleBean changes view visibility and drives the WebView, so it
                                // must run on the UI thread.
                                refreshView.post { handleBean(bean, this@AppWallFragment) }
                            } catch (e: Exception) {
                                refreshView.post { refreshView.visibility = View.VISIBLE }
                                postToast("服务繁忙 请稍后再试")
                                e.printStackTrace()
                            }
                        } else {
                            refreshView.post { refreshView.visibility = View.VISIBLE }
                            postToast("服务繁忙 请稍后再试")
                        }
                    } catch (e: Exception) {
                        // This outer catch covers errors thrown while reading the body; in that
                        // case the user gets no feedback.
                        e.printStackTrace()
                    }
                }

                private fun handleBean(bean: AppWallBean, fragment: AppWallFragment) {
                    // Only status 1 counts as success; for any other status the server's msg is
                    // shown.
                    if (bean.status == 1) {
                        fragment.refreshView.visibility = View.GONE
                        fragment.loadWebContent(bean)
                    } else {
                        fragment.refreshView.visibility = View.VISIBLE
                        fragment.postToast(bean.msg)
                    }
                }
            })
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    private fun loadWebContent(bean: AppWallBean) {
        // The clients are installed before loadUrl so that progress and link handling apply from
        // the first page onward.
        webView.webViewClient = WallWebViewClient()
        webView.webChromeClient = WallChromeClient()
        webView.loadUrl(bean.data.url)
    }

    private fun postToast(message: String) {
        // Posting through the WebView lets background callbacks call this method safely, since the
        // Toast is shown on the UI thread.
        webView.post { showToast(message) }
    }

    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_app_wall, container, false)
        return view
    }

    override fun onDestroy() {
        // Destroying the WebView here releases its resources when the fragment goes away.
        webView?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        // Pausing and resuming the WebView along with the fragment stops page work while the
        // screen is not visible.
        webView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        webView?.onResume()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireActivity()
        val packageName = context.packageName
        // The version code is sent as the edition parameter.
        val version = PackageUtils.getVersionCode(context).toString()

        webView = view.findViewById(R.id.app_wall_x5)
        progressBar = view.findViewById(R.id.webview_progressbar)
        backButton = view.findViewById(R.id.app_wall_back)
        settingButton = view.findViewById(R.id.app_wall_setting)
        toolbarLayout = view.findViewById(R.id.app_wall_toolbar)
        val config = AppWallConfig.getInstance()
        // Color.parseColor throws if the configured color string is malformed.
        toolbarLayout.setBackgroundColor(Color.parseColor(config.getToolbarColor()))
        refreshView = view.findViewById(R.id.app_wall_refresh)
        refreshView.setOnClickListener {
            // Build.MANUFACTURER is sent as the cname parameter.
            fetchRecommendations(Build.MANUFACTURER, version, packageName)
        }
        titleView = view.findViewById(R.id.app_wall_title)
        titleView.setTextColor(Color.parseColor(config.getTitleColor()))
        titleView.text = config.getTitle()

        if (config.isBackVisible()) {
            backButton.visibility = View.VISIBLE
            backButton.setImageResource(config.getBackIcon())
            backButton.setOnClickListener { goBackOrFinish() }
        } else {
            // INVISIBLE keeps the button's space in the toolbar, so the layout does not shift when
            // the button is hidden.
            backButton.visibility = View.INVISIBLE
        }
        if (config.isSettingsVisible()) {
            settingButton.visibility = View.VISIBLE
            settingButton.setImageResource(config.getSettingIcon())
            settingButton.setOnClickListener {
                try {
                    val intent = Intent()
                    // This launches a fixed activity class name in the app's own package. If that
                    // activity is not found, the exception is caught and the tap does nothing.
                    intent.setClassName(packageName, "com.pelverix.body.AboutActivity")
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            settingButton.visibility = View.INVISIBLE
        }
        if (NetworkUtils.isNetworkAvailable(context)) {
            fetchRecommendations(Build.MANUFACTURER, version, packageName)
        } else {
            postToast("网络连接错误")
        }
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // Because it is created enabled, it takes every back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBackOrFinish()
            }
        })
    }

    inner class WallWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            view.canGoBack()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            try {
                // A WebView cannot open these schemes, so they go to an ACTION_VIEW intent and
                // true stops the WebView from loading them. If no app handles the link,
                // startActivity throws, the click event is not reported, and control falls through
                // to the default handling.
                if (url != null && (url.startsWith("market:") || url.startsWith("weixin:"))) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // NEW_TASK starts the target app in its own task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                    val map = HashMap<String, String>()
                    map["url"] = url
                    val applicationContext = requireActivity().applicationContext
                    UMPostUtils.onEventMap(applicationContext, "in_app_wall_click", map)
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Returning the default lets the WebView load ordinary http and https links itself.
            return super.shouldOverrideUrlLoading(view, url)
        }

    }
    inner class WallChromeClient : WebChromeClient() {
        override fun onProgressChanged(webView: WebView, progress: Int) {
            super.onProgressChanged(webView, progress)
            // progress runs from 0 to 100. For example, 40 shows the bar at 40, and 100 hides it
            // until the next page starts loading.
            if (progress == 100) {
                this@AppWallFragment.progressBar.visibility = View.GONE
            } else {
                this@AppWallFragment.progressBar.visibility = View.VISIBLE
                this@AppWallFragment.progressBar.setProgress(progress)
            }
        }
    }
}
