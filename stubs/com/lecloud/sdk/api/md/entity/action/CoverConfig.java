// Stand-in for the LeCloud video SDK's CoverConfig (vendor SDK, not served): the cover of a video.
package com.lecloud.sdk.api.md.entity.action;

import java.io.Serializable;

public class CoverConfig implements Serializable {
}
