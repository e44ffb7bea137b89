// Stand-in for RxGalleryFinal (not served by any registry here): only the members this app calls.
package cn.finalteam.rxgalleryfinal.bean;

/**
 * The picked image.
 */
public class ImageCropBean {
    private final String originalPath;

    public ImageCropBean(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
