/*
 * Runs SplashActivity through setup in Robolectric and checks where it ends: the image view shows
 * the drawable the test takes as the last splash image, NirvanaPlayerActivity was started and the
 * splash is finishing.
 */
package com.pellalix.channelsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.pellalix.unity.NirvanaPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void playsEverySplashImageThenOpensThePlayer() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        ViewGroup content = splash.findViewById(android.R.id.content);
        // Assumes the content view's first child is a ViewGroup whose first child is the
        // ImageView; a layout change there makes these casts fail.
        ImageView image = (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // getIdentifier returns 0 when no drawable named splash_image_1 exists, and the assertion
        // below then fails.
        int last = splash.getResources().getIdentifier("splash_image_1", "drawable", splash.getPackageName());
        assertEquals(last, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(NirvanaPlayerActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
