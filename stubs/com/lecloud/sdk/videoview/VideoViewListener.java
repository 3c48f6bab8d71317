// Stand-in for the LeCloud video SDK's VideoViewListener (vendor SDK, not served).
package com.lecloud.sdk.videoview;

import android.os.Bundle;

public interface VideoViewListener {

	/** event: 200 loading, 202 completed, 205 error, 206 info (status_code), 208 prepared,
	 * 209 seek complete, 210 video size (width, height). */
	void onStateResult(int event, Bundle bundle);
}
