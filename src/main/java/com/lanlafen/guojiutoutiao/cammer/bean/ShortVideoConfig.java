/*
 * Plain mutable holder for short-video encoding settings: bitrates, frame rate, encoder method,
 * type, profile and resolution.
 */
package com.lanlafen.guojiutoutiao.cammer.bean;

public class ShortVideoConfig {
    public int videoBitrate;
    public int audioBitrate;
    public int fps;
    public int encodeMethod;
    public int encodeType;
    public int encodeProfile;
    public int resolution;
}
