// Stand-in for the Unity engine's player activity (the engine itself is not rebuilt here):
// a plain Activity that the game shell's MainActivity extends.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
