/*
 * Opens Help from the main menu, follows its Forum button into zybrWeb, and checks the page that
 * is loaded, the JavaScript setting, and the toast shown for a load error.
 */
package drareBex.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	@Test
	public void forumOpensThePageWithJavaScriptAndToastsALoadError() {
		Help help = MainMenuTest.open(Help.class, R.id.Help).get();
		Intent forum = MainMenuTest.click(help, R.id.Forum);
		assertEquals(zybrWeb.class.getName(), forum.getComponent().getClassName());

		zybrWeb web = Robolectric.buildActivity(zybrWeb.class, forum).setup().get();
		WebView page = (WebView) web.findViewById(R.id.webview);
		assertTrue(page.getSettings().getJavaScriptEnabled());
		ShadowWebView.LoadData loaded = shadowOf(page).getLastLoadData();
		assertEquals("text/html", loaded.mimeType);
		assertTrue(loaded.data.contains("id='showbar'"));
		assertTrue(loaded.data.contains("id='pageFrame'"));
		// Read as a data URL, the page keeps everything after its colour's '#'.
		Uri url = Uri.parse("data:text/html," + loaded.data);
		assertNull(url.getFragment());
		assertTrue(url.getSchemeSpecificPart().contains("bgcolor='#333366'"));

		// Simulates a failed host lookup. The client shows the description after the fixed
		// "Problem Loading Site:" prefix.
		shadowOf(page).getWebViewClient().onReceivedError(page, -2, "host not found", "http://forum");
		assertEquals("Problem Loading Site:  host not found", ShadowToast.getTextOfLatestToast());
	}
}
