// Stand-in for PictureSelector's LocalMedia: one picked image. The system picker neither crops nor
// compresses, so the crop and compress paths are the image's own path.
package com.luck.picture.lib.entity;

public class LocalMedia {

    public String isvisit;
    public String spend;
    public String image_id;
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isCut() {
        return false;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCutPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }
}
