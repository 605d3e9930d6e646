/* Stand-in for the audio SDK's result listener. */
package com.vc.audio;

public interface MwAudioListener {
    void PPFailureError(int code, String message);

    void PPSuccessHandler(String result);
}
