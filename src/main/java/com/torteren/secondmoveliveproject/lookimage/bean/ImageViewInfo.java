package com.torteren.secondmoveliveproject.lookimage.bean;

import java.io.Serializable;

/**
 * An image of the preview: its URL.
 */
public class ImageViewInfo implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
