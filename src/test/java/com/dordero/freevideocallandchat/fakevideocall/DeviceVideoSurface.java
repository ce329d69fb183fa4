package com.dordero.freevideocallandchat.fakevideocall;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's video surface, as a device's behaves: clearing it paints it black through EGL on a
 * device, which Robolectric lacks; here there is nothing to paint, so clearing does nothing.
 */
@Implements(className = "com.devbrackets.android.exomedia.core.video.surface.BaseSurfaceEnvelope", isInAndroidSdk = false)
public class DeviceVideoSurface {

    @Implementation
    protected void clearSurface() {
    }
}
