/*
 * Shows a landscape, full-screen sequence of splash images, then opens NirvanaPlayerActivity and
 * finishes. The images are drawables named splash_image_0, splash_image_1 and so on. startSplash
 * collects their IDs, builds a layout holding one image view and calls ShowSplash(0). Each
 * ShowSplash fades one image in and out, and when that animation ends it calls itself with the
 * next index. Once the index passes the list, it calls onSplashStop, which calls startMain. If
 * splash_image_0 does not exist, startSplash goes straight to the main activity without building
 * any layout.
 */
package com.pellalix.channelsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pellalix.unity.NirvanaPlayerActivity;
import com.ql.sdk.QILINSDKManager;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {
    private RelativeLayout rLayout;
    private ImageView imageView;
    /**
     * Set while an image is animating, so that a second ShowSplash call made meanwhile returns
     * without starting another animation.
     */
    private boolean isPlay = false;
    /**
     * Drawable IDs in name order, filled by startSplash and read by index in ShowSplash.
     */
    private final List<Integer> splashImageIds = new ArrayList<Integer>();
    private String TAG = "SplashActivity";
    private final String APPKEY = "YOUR_APP_KEY";

    /**
     * Animates the image at index, or ends the splash once index reaches the list size; with two
     * images, ShowSplash(0) and ShowSplash(1) animate and ShowSplash(2) calls onSplashStop.
     */
    private void ShowSplash(final int index) {
        if (splashImageIds.size() <= index) {
            this.onSplashStop();
        } else {
            if (isPlay) return;
            this.isPlay = true;
            this.imageView.setImageResource(splashImageIds.get(index));
            // The fade-in lasts 500 ms, and the fade-out waits 1500 ms from the set's start and
            // then lasts 500 ms, so each image takes 2000 ms and is fully opaque from 500 to 1500
            // ms.
            final AlphaAnimation inAnimation = new AlphaAnimation(0.0f, 1.0f);
            inAnimation.setInterpolator(new DecelerateInterpolator());
            inAnimation.setDuration(500);
            final AlphaAnimation outAnimation = new AlphaAnimation(1.0f, 0.0f);
            outAnimation.setInterpolator(new AccelerateInterpolator());
            outAnimation.setStartOffset(1500);
            outAnimation.setDuration(500);
            // Passing false lets each child keep its own interpolator instead of sharing one set
            // by the AnimationSet.
            final AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(inAnimation);
            animationSet.addAnimation(outAnimation);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // isPlay must be cleared before the recursive call, or that call would return
                    // early and the sequence would stall.
                    rLayout.setVisibility(View.INVISIBLE);
                    isPlay = false;
                    ShowSplash(index + 1);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            // Reveals the layout, which startSplash created invisible, as its animation starts.
            this.rLayout.startAnimation(animationSet);
            this.rLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Hands the base context to the SDK after the framework has attached it to this activity.
        QILINSDKManager.getInstance().attachBaseContext(this, newBase);

    }

    /**
     * Fill color of the splash layout behind the image view.
     */
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        startSplash();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Log.e(TAG, "Start Splash ");
        startSplash();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Re-applies the full-screen flag before leaving for the main activity.
     */
    public void onSplashStop() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        startMain();
    }

    public void startMain() {
        Intent intent = new Intent(this, NirvanaPlayerActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing Back in the player does
        // not return here.
        finish();
    }

    public void startSplash() {
        Log.e("TAG","ID: " + getResources().getIdentifier("splash_image_0", "drawable", getPackageName()));
        // getIdentifier returns 0 when no drawable has that name, so a missing first image skips
        // the splash entirely.
        if (getResources().getIdentifier("splash_image_0", "drawable", getPackageName()) == 0) {
            this.onSplashStop();
        } else {
            // Probes consecutive names until the first missing one; with images 0, 1 and 3, the
            // loop stops at 2, so image 3 is never shown.
            for (int i = 0; ; i++) {
                int id = getResources().getIdentifier("splash_image_" + i, "drawable", getPackageName());
                if (id == 0) break;
                this.splashImageIds.add(id);
            }
            this.rLayout = new RelativeLayout(this);
            rLayout.setBackgroundColor(getBackgroundColor());
            this.rLayout.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            this.imageView = new ImageView(this);
            this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            this.rLayout.addView(this.imageView, imageParams);
            // The image view fills the layout, and CENTER_CROP scales each image to cover it,
            // cropping whatever overflows.
            this.setContentView(this.rLayout, mainParams);
            ShowSplash(0);
        }
    }
}
