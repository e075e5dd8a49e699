/*
 * Application class that inherits all startup behavior from YYApplication unchanged.
 */
package com.syvonor.zg.ralleren;

import com.yy.sdk.YYApplication;

public class MainApplication extends YYApplication {
	
}
