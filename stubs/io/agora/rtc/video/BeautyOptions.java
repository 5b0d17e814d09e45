/*
 * Stand-in for the Agora engine's beauty options (the engine is a native library).
 */
package io.agora.rtc.video;

public class BeautyOptions {

    public float smoothnessLevel;
}
