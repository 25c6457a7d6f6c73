/*
 * Tests the activity's rewarded-video handling. loadAd only answers onAdReady once the main looper
 * runs, so answer() plays the ad network's reply, while showAd fires its whole playback sequence
 * at once. To push the request time back and fire SDK callbacks directly, tests reach private
 * fields of the activity through ReflectionHelpers: rewardADRequestTime, adListener, mediaListener
 * and rewardADReady. Messages to the game are read with CustomUnityPlayerActivityTest's helpers.
 */
package com.bridetra.sjsdzx.vivo;

import static com.bridetra.sjsdzx.vivo.CustomUnityPlayerActivityTest.last;
import static com.bridetra.sjsdzx.vivo.CustomUnityPlayerActivityTest.logs;
import static com.bridetra.sjsdzx.vivo.CustomUnityPlayerActivityTest.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    private CustomUnityPlayerActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(CustomUnityPlayerActivity.class).setup().get();
    }

    /**
     * Delivers the onAdReady that loadAd queued on the main looper.
     */
    private static void answer() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts every onReady message rather than the last one, so a duplicate report is caught.
     */
    private long onReadyCount() {
        return logs("Unity").stream().filter(m -> m.equals(sent("VideoSuccess", 0, "onReady"))).count();
    }

    @Test
    public void videoLoadsShowsAndRewards() {
        // Before the ad network answers, no video is ready.
        assertFalse(activity.isVideoReady());
        answer();
        assertEquals(sent("VideoSuccess", 0, "onReady"), last("Unity"));
        assertTrue(activity.isVideoReady());
        activity.showVideoView();
        int n = logs("Unity").size();
        // Playing is synchronous, so the last two messages are onComplete then onClose.
        assertEquals(sent("VideoSuccess", 0, "onComplete"), logs("Unity").get(n - 2));
        assertEquals(sent("VideoSuccess", 0, "onClose"), logs("Unity").get(n - 1));
        activity.showVideoView();
        // A second show without a new load sends the game nothing.
        assertEquals(n, logs("Unity").size());
    }

    @Test
    public void requestsAreThrottledFor30SecondsEvenAfterAFailedLoad() {
        activity.getVideoView();
        UnifiedVivoRewardVideoAd first = activity.vivoRewardVideoAd;
        // Ten seconds back is inside the 30-second window, so no new ad object is made.
        ReflectionHelpers.setField(activity, "rewardADRequestTime", System.currentTimeMillis() - 10_000);
        activity.getVideoView();
        assertSame(first, activity.vivoRewardVideoAd);
        UnifiedVivoRewardVideoAdListener listener = ReflectionHelpers.getField(activity, "adListener");
        // A failed load leaves the ad unready but does not reset the request time; the same object
        // stays.
        listener.onAdFailed(new VivoAdError(40218, "no fill"));
        assertFalse(activity.isVideoReady());
        assertSame(first, activity.vivoRewardVideoAd);
        // Thirty-one seconds back falls outside the window, so a new ad is requested.
        ReflectionHelpers.setField(activity, "rewardADRequestTime", System.currentTimeMillis() - 31_000);
        activity.getVideoView();
        assertNotSame(first, activity.vivoRewardVideoAd);
    }

    @Test
    public void cachedAfterReadyReportsOnceAndPlaybackErrorCloses() {
        activity.getVideoView();
        answer();
        MediaListener media = ReflectionHelpers.getField(activity, "mediaListener");
        // Caching after onAdReady adds no second onReady.
        media.onVideoCached();
        assertEquals(1, onReadyCount());
        // A playback error closes the ad for the game and clears the ready flag, so the next cache
        // report sends onReady again.
        media.onVideoError(new VivoAdError(1, "decode"));
        assertEquals(sent("VideoSuccess", 0, "onClose"), last("Unity"));
        assertFalse(ReflectionHelpers.<Boolean>getField(activity, "rewardADReady"));
        media.onVideoCached();
        assertEquals(2, onReadyCount());
    }

    @Test
    public void videoActivityShowsTheLoadedAdOrATip() {
        // With no loaded ad, VideoActivity only shows the toast checked below.
        Robolectric.buildActivity(VideoActivity.class).setup();
        assertEquals("本地没有广告", ShadowToast.getTextOfLatestToast());
        activity.getVideoView();
        answer();
        // With an ad loaded, opening VideoActivity plays it through to onComplete and onClose.
        Robolectric.buildActivity(VideoActivity.class).setup();
        assertEquals(sent("VideoSuccess", 0, "onClose"), last("Unity"));
        assertTrue(logs("Unity").contains(sent("VideoSuccess", 0, "onComplete")));
    }
}
