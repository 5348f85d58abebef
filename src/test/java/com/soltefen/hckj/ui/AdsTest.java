/*
 * Checks the ad calls the page makes through the bridge: a banner fills banner_container and is
 * removed on close, and a rewarded video started with an id reports back to the page as adWatched
 * only when the player returns RESULT_OK.
 */
package com.soltefen.hckj.ui;

import android.app.Activity;
import android.view.ViewGroup;

import com.soltefen.hckj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends WebScreenTest {

    @Test
    public void bannerShowsInContainerAndGoesOnClose() throws Exception {
        ViewGroup container = main.findViewById(R.id.banner_container);
        bridge("showBannerAd");
        // One second lets the banner's ad load finish; the loaded band becomes the only child of
        // the banner view, which is the container's first child.
        idle(1);
        assertEquals(1, ((ViewGroup) container.getChildAt(0)).getChildCount());
        bridge("closeBannerAd");
        // Closing removes the banner view itself from the container, not only its content.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardReachesPageAsAdWatched() throws Exception {
        bridge("showVideoAd", "ad-7");
        ShadowActivity.IntentForResult video = shadowOf(main).getNextStartedActivityForResult();
        // The player is launched for a result under request code 265, and the result below is fed
        // back through that same launch.
        assertEquals(265, video.requestCode);
        PlayVideoAdActivity player = Robolectric.buildActivity(PlayVideoAdActivity.class, video.intent).setup().get();
        // Two seconds let the player finish itself with RESULT_OK.
        idle(2);
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        // Robolectric does not carry results between activities on its own, so the player's result
        // Intent is handed to main here.
        shadowOf(main).receiveResult(video.intent, Activity.RESULT_OK, shadowOf(player).getResultIntent());
        idle(0);
        String js = web.getLastEvaluatedJavascript();
        // The page receives javascript:adWatched('...') whose argument includes user_id=ad-7, the
        // id given to showVideoAd.
        assertTrue(js, js.startsWith("javascript:adWatched('") && js.contains("user_id=ad-7"));
    }

    @Test
    public void cancelledVideoSendsNothingToPage() throws Exception {
        bridge("showVideoAd", "ad-7");
        // A cancel with no data Intent must reach the page as nothing at all.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle(0);
        assertNull(web.getLastEvaluatedJavascript());
    }
}
