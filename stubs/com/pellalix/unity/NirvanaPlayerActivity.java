// Stand-in for the game's Unity player activity: the Unity engine is not rebuilt here.
package com.pellalix.unity;

import android.app.Activity;

public class NirvanaPlayerActivity extends Activity {
}
