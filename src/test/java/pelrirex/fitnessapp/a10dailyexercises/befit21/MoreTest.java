/*
 * Checks the More tab's cards, the ad and video loading screens, and the more-apps list request.
 * Rate must open the store page, Share must wrap a text/plain send in a chooser, and More must
 * start LoadingVideoActivity. With the default AppHelper.encodedBaseUrl the list request fails,
 * its dialog closes and the list stays empty. The last test swaps in a local HttpServer that
 * answers only after the user has moved to another tab, and checks the late answer leaves the
 * shown tab alone; it restores the shared static URL afterwards.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import pelrirex.fitnessapp.a10dailyexercises.befit21.Helper.AppHelper;
import pelrirex.fitnessapp.a10dailyexercises.befit21.LoadingActivity.LoadingAdsActivity;
import pelrirex.fitnessapp.a10dailyexercises.befit21.LoadingActivity.LoadingVideoActivity;

public class MoreTest extends HomeTestBase {
    @Test
    public void cardsRateShareAndOpenTheVideoAndTheListRequestFailsIntoItsErrorListener() throws Exception {
        MoreAppsFragment more = (MoreAppsFragment) selectTab(4);
        View view = more.getView();
        // Discards the ad screen intent that selecting the tab started, so the next nextStarted
        // returns the card's intent.
        nextStarted(home);
        // Built the same way as AppHelper's store link, from the package name.
        String store = "http://play.google.com/store/apps/details?id=" + home.getPackageName();

        view.findViewById(R.id.card1_rateus).performClick();
        Intent rate = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(store), rate.getData());

        view.findViewById(R.id.card2_share).performClick();
        Intent chooser = nextStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share intent itself in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(store));

        view.findViewById(R.id.card3_more).performClick();
        assertEquals(LoadingVideoActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        // The request runs on Volley's own threads; its answer comes back on the main looper.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Polls for up to 200 × 25 ms = 5 s: sleeping gives the request threads time, and idle
        // delivers their answer on the main looper.
        for (int i = 0; i < 200 && dialog.isShowing(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertFalse(dialog.isShowing());
        assertTrue(more.items.isEmpty());
    }

    @Test
    public void loadingScreensFinishWhenNoAdIsServed() {
        selectTab(1);
        // With no ad served, the ad screen started by the tab must finish at once; the same is
        // then checked for the video screen.
        assertTrue(start(LoadingAdsActivity.class, nextStarted(home)).isFinishing());
        View view = selectTab(4).getView();
        nextStarted(home);
        view.findViewById(R.id.card3_more).performClick();
        assertTrue(start(LoadingVideoActivity.class, nextStarted(home)).isFinishing());
    }

    @Test
    public void anAnswerThatArrivesAfterLeavingTheTabIsDropped() throws Exception {
        // left holds the server's answer until the test has switched tabs; answered tells the test
        // the response has been written.
        final CountDownLatch left = new CountDownLatch(1);
        final CountDownLatch answered = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default;
        // only the loopback address is bound.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                left.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // The body is not JSON, so the late answer reaches the error path.
            byte[] body = "not json".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            answered.countDown();
        });
        server.start();
        // encodedBaseUrl is static and shared by every test in the run, so its value is saved here
        // and put back in finally. AppHelper.decode returns its input unchanged, so a plain URL
        // works.
        String baseUrl = AppHelper.encodedBaseUrl;
        AppHelper.encodedBaseUrl = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
        try {
            // Opening the More tab sends the request; switching to tab 0 leaves before the server
            // is allowed to answer.
            selectTab(4);
            selectTab(0);
            left.countDown();
            assertTrue(answered.await(5, TimeUnit.SECONDS));
            // 40 × 25 ms = 1 s for the answer to come back and be delivered on the main looper.
            for (int i = 0; i < 40; i++) {
                Thread.sleep(25);
                idle();
            }
            assertTrue(shownFragment() instanceof ExerciseStartFragment);
        } finally {
            // Restores the URL and stops the server with no delay even when an assertion fails.
            AppHelper.encodedBaseUrl = baseUrl;
            server.stop(0);
        }
    }
}
