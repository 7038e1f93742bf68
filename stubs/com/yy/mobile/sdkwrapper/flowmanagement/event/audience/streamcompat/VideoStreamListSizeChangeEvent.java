// Stand-in for the media SDK's event: the number of video streams changed.
package com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat;

public class VideoStreamListSizeChangeEvent {
}
