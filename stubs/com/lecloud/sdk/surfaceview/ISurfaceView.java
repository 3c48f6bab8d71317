// Stand-in for the LeCloud video SDK's ISurfaceView (vendor SDK, not served): a view the player renders into.
package com.lecloud.sdk.surfaceview;

public interface ISurfaceView {
}
