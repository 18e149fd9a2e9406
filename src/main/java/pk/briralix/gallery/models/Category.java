/*
 * A plain value of four strings for one category, read by CategoryAdapter and stored as a
 * tbl_category row. total is kept as text, not as a number.
 */
package pk.briralix.gallery.models;

public class Category {

    private String id, name, image, total;

    public Category(String id, String name, String image, String total) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.total = total;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getTotal() {
        return total;
    }
}
