/*
 * A record of one wallpaper row, built from JSON or from a database cursor. Its constructor order
 * matches the ten columns of the wallpaper tables. Only getImageLink works anything out; the other
 * getters return the fields as given.
 */
package pk.briralix.gallery.models;

import pk.briralix.gallery.utilities.ApiConfig;

public class Wallpaper {

    private String imageId, imageUpload, imageUrl, type;
    private int viewCount, downloadCount;
    private String featured, tags, categoryId, categoryName;

    public Wallpaper(String imageId, String imageUpload, String imageUrl, String type, int viewCount, int downloadCount, String featured, String tags, String categoryId, String categoryName) {
        this.imageId = imageId;
        this.imageUpload = imageUpload;
        this.imageUrl = imageUrl;
        this.type = type;
        this.viewCount = viewCount;
        this.downloadCount = downloadCount;
        this.featured = featured;
        this.tags = tags;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    /** image_url when the type says url, else the uploaded file in the API's upload folder. */
    public String getImageLink() {
        // "url".equals(type) is null-safe, so a null type takes the upload branch. Example: type
        // "upload" with imageUpload "city.png" gives UPLOAD_URL + "city.png", and type "url"
        // returns imageUrl unchanged.
        return "url".equals(type) ? imageUrl : ApiConfig.UPLOAD_URL + imageUpload;
    }

    public String getImageId() {
        return imageId;
    }

    public String getImageUpload() {
        return imageUpload;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getType() {
        return type;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public String getFeatured() {
        return featured;
    }

    public String getTags() {
        return tags;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
