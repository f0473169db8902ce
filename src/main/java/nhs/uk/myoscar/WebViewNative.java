package nhs.uk.myoscar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.concurrent.FutureTask;

/**
 * An android.webkit.WebView over the game view. JavaScript calls are evaluated on the UI thread;
 * their results wait under a call id for the worker thread that polls them.
 */
class WebViewNative {

	/** One JavaScript call: the default value until its result arrives, and its deadline. */
	private static final class Call {
		/**
		 * An uptimeMillis deadline, so changes to the wall clock do not move it.
		 */
		long end;
		String result;
		/**
		 * Guarded by the calls lock. Whichever comes first, the result or the timeout, sets it,
		 * and a later result is then ignored.
		 */
		boolean done;
	}

	/**
	 * Page JavaScript reaches the app as app.call(id, JSON.stringify([params...])); OnCall runs
	 * on the UI thread and its answer is returned to the page.
	 */
	public final class Bridge {
		@JavascriptInterface
		public String call(final String id,String params){
			try{
				// A null params string counts as no params, and optString turns numbers and other
				// items into strings.
				JSONArray array = new JSONArray(params == null ? "[]" : params);
				final String[] p = new String[array.length()];
				for(int i = 0; i < p.length; i++) p[i] = array.optString(i);
				FutureTask<String> task = new FutureTask<>(() -> OnCall(id, p));
				activity.runOnUiThread(task);
				return task.get();
			}catch(Exception e){
				// Bad JSON, an interrupt or a throwing OnCall all answer the page with an empty
				// string.
				return "";
			}
		}
	}

	private Activity activity;
	/**
	 * Written on the UI thread and read from the game thread, hence volatile.
	 */
	private volatile WebView view;
	private volatile boolean loading;
	private final HashMap<Integer,Call> calls = new HashMap<>();
	private int lastCall;

	public WebViewNative(){
	}

	static void InitWebViewNative(){
		// Nothing to prepare once: every view sets itself up in InitNative.
	}

	void InitNative(final int x,final int y,final int width,final int height,final boolean hidden,final boolean javascript,final boolean zoom,final boolean scrolling,final int r,final int g,final int b,final boolean openUrlOutside){
		activity = BBAndroidGame.AndroidGame().GetActivity();
		// All view work happens on the UI thread. view is assigned last, so IsReadyNative is true
		// only once the view is attached.
		activity.runOnUiThread(() -> {
			WebView v = new WebView(activity);
			WebSettings settings = v.getSettings();
			settings.setJavaScriptEnabled(javascript);
			settings.setSupportZoom(zoom);
			settings.setBuiltInZoomControls(zoom);
			settings.setDisplayZoomControls(false);
			settings.setAllowFileAccess(true);
			v.setVerticalScrollBarEnabled(scrolling);
			v.setHorizontalScrollBarEnabled(scrolling);
			// Consuming move events stops the page from being dragged, while taps still reach it.
			if(!scrolling) v.setOnTouchListener((t, e) -> e.getAction() == MotionEvent.ACTION_MOVE);
			v.setBackgroundColor(Color.rgb(r, g, b));
			v.setVisibility(hidden ? View.GONE : View.VISIBLE);
			v.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView w,String url){
					// Returning false lets the WebView load the address itself.
					if(!openUrlOutside) return false;
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					return true;
				}
				@Override
				public void onPageFinished(WebView w,String url){
					loading = false;
				}
			});
			// Lets the page's navigator.geolocation work.
			v.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onGeolocationPermissionsShowPrompt(String origin,GeolocationPermissions.Callback callback){
					// Grants location to every origin without asking; false means the grant is not
					// remembered.
					callback.invoke(origin, true, false);
				}
			});
			// The page sees the bridge as window.app.
			v.addJavascriptInterface(new Bridge(), "app");
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
			// x and y become margins inside the activity's content view, in pixels.
			params.leftMargin = x;
			params.topMargin = y;
			((ViewGroup) activity.findViewById(android.R.id.content)).addView(v, params);
			view = v;
		});
	}

	/**
	 * The view is there and no page it was given is still loading.
	 */
	boolean IsReadyNative(){
		return view != null && !loading;
	}

	void LoadDataFromAppNative(final String data,final String mimeType,final String encoding,boolean flag){
		final WebView v = view;
		if(v == null) return;
		// Set before the load is posted, so IsReadyNative turns false at once; onPageFinished
		// clears it.
		loading = true;
		activity.runOnUiThread(() -> v.loadDataWithBaseURL("file:///", data, mimeType, encoding, null));
	}

	void ShowNative(){
		final WebView v = view;
		if(v != null) activity.runOnUiThread(() -> v.setVisibility(View.VISIBLE));
	}

	void FreeNative(){
		final WebView v = view;
		// Cleared first, so new calls return 0 and queued scripts see that view no longer matches.
		view = null;
		if(v != null) activity.runOnUiThread(() -> {
			((ViewGroup) v.getParent()).removeView(v);
			v.destroy();
		});
	}

	public String OnCall(String id,String[] params){
		return "";
	}

	/**
	 * Evaluates the script, or with func the function named javascript called with the first
	 * paramCount params as strings. Returns the call id, 0 when there is no view.
	 */
	int CallJavascriptNative(boolean func,String javascript,String[] params,int paramCount,int timeout,boolean crossDomains,String defaultValue){
		final WebView v = view;
		if(v == null) return 0;
		if(func){
			StringBuilder call = new StringBuilder(javascript).append('(');
			// Each param becomes a JSON string literal: javascript "show" with params a and b
			// gives show("a","b");.
			for(int i = 0; i < paramCount; i++) call.append(i > 0 ? "," : "").append(JSONObject.quote(params[i]));
			javascript = call.append(");").toString();
		}
		final String script = javascript;
		final Call c = new Call();
		// With a timeout of 0, the first poll already finds the call finished.
		c.end = SystemClock.uptimeMillis() + timeout;
		c.result = defaultValue;
		int id;
		synchronized(calls){
			// Ids start at 1, so 0 can mean there was no view.
			id = ++lastCall;
			calls.put(id, c);
		}
		activity.runOnUiThread(() -> {
			// Skipped when the view was freed or replaced meanwhile; the timeout then ends the
			// call with the default value.
			if(view == v) v.evaluateJavascript(script, value -> {
				synchronized(calls){
					if(!c.done){
						// value is the result encoded as JSON, for example "null" or a quoted
						// string.
						c.result = value;
						c.done = true;
					}
				}
			});
		});
		return id;
	}

	/**
	 * True once the result arrived or the timeout passed. Polled in a loop from a worker thread,
	 * so it waits 1 ms before answering false.
	 */
	boolean IsCallFinishedNative(int id){
		synchronized(calls){
			Call c = calls.get(id);
			// An unknown id, such as 0 or one already collected, counts as finished.
			if(c == null || c.done) return true;
			// Marking it done on timeout keeps a late result from replacing the default value.
			if(SystemClock.uptimeMillis() >= c.end) return c.done = true;
		}
		try{
			// The pause keeps the caller's poll loop from spinning.
			Thread.sleep(1);
		}catch(InterruptedException ignored){
		}
		return false;
	}

	String GetCallReturnNative(int id){
		synchronized(calls){
			// Removing frees the slot, so a second read of the same id gives "".
			Call c = calls.remove(id);
			return c == null ? "" : c.result;
		}
	}
}
