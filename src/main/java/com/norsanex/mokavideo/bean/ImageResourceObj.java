package com.norsanex.mokavideo.bean;

/**
 * Public fields pairing an image name with nullable Integer image and color values.
 */
public class ImageResourceObj {
    public String imageName;
    public Integer normalImage;
    public Integer chooseColor;
}
