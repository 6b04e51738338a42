/*
 * Displays a locally built loading page that embeds the forum in an iframe while a scripted bar
 * fills in. onCreate sets up the window and the WebView, loads that page as inline HTML, and then
 * installs a client that reports load errors as short toasts.
 */
package drareBex.demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * Shows the forum page in a WebView, with a small progress bar while it loads.
 */
public class zybrWeb extends Activity {

  WebView mWebView;

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    // Window features must be requested before setContentView, so this order is required.
    getWindow().requestFeature(Window.FEATURE_PROGRESS);
    setContentView(R.layout.zybrweb);
    mWebView = (WebView) findViewById(R.id.webview);

    WebSettings webSettings = mWebView.getSettings();
    // The progress animation in the page is JavaScript and would not run without this setting.
    webSettings.setJavaScriptEnabled(true);
    
    // The script fills one of 15 cells every 600 ms; on the 16th tick, about 9.6 seconds in, it
    // hides the whole bar.
    String data=
      "<html><body bgcolor='#333366'><div id='showbar' style='font-size:10pt;padding:2px;border:0px;'><table align='center'><tr><td>Connecting to Forum...</br><span id='progress1'>&nbsp; &nbsp;</span><span id='progress2'>&nbsp; &nbsp;</span><span id='progress3'>&nbsp; &nbsp;</span><span id='progress4'>&nbsp; &nbsp;</span><span id='progress5'>&nbsp; &nbsp;</span><span id='progress6'>&nbsp; &nbsp;</span><span id='progress7'>&nbsp; &nbsp;</span><span id='progress8'>&nbsp; &nbsp;</span><span id='progress9'>&nbsp; &nbsp;</span><span id='progress10'>&nbsp; &nbsp;</span><span id='progress11'>&nbsp; &nbsp;</span><span id='progress12'>&nbsp; &nbsp;</span><span id='progress13'>&nbsp; &nbsp;</span><span id='progress14'>&nbsp; &nbsp;</span><span id='progress15'>&nbsp; &nbsp;</span></td></tr></table></div><div id='newPage'><iframe id='pageFrame' style='border: 0px' src=http://www.studio.example/wordpress></iframe></div><script language='javascript'>var progressAt=0;var progressTimer;function progress_update() {progressAt++;var showbar = document.getElementById('showbar');if (progressAt > 15){showbar.style.display='none';}else document.getElementById('progress'+progressAt).style.backgroundColor = 'blue';progressTimer = setTimeout('progress_update()',600);}progress_update();</script></body></html>";
    
    // loadData reads the page as a data URL, so its '#' goes as %23 or the rest would be a fragment.
    mWebView.loadData(data.replace("#", "%23"),"text/html","UTF-8");    
    
    // With a WebViewClient set, followed links also stay inside this WebView rather than being
    // handed to another app.
    mWebView.setWebViewClient(new WebViewClient() {
    	
    	@Override
    	public void onReceivedError(WebView view, int errorCode, String description, 
    			String failingUrl) {

		     // Inside the anonymous client, this would refer to the client, so the activity is
		     // named explicitly as the Toast's context.
		     Toast.makeText(zybrWeb.this, "Problem Loading Site:  " + description, Toast.LENGTH_SHORT)
				               .show();
    		   
    	}
    	
    });
    
  }
  
  
   
}
