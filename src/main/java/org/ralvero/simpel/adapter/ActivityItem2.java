/*
 * Immutable trio of id, title and description strings for one row, set once by the constructor and
 * read through getters.
 */
package org.ralvero.simpel.adapter;

public class ActivityItem2 {
    private final String id, title, description;

    // idkegiatan, namakegiatan, konfirmasi
    public ActivityItem2(String id, String title, String description) {
        this.id = id;
        this.title = title;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    // konfirmasi
    public String getDescription() {
        return description;
    }
}
