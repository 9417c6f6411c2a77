/*
 * Immutable holder for one public activity post parsed from a feed row. Some getters return the
 * same field under a second name.
 */
package org.ralvero.simpel.activity.gopublic;

public class ActivityPost {
    /**
     * Every field is final and set once in the constructor; a null argument stays null.
     */
    private final String registerId, activityId, imageUrl, name, description, postDate, groupImageUrl, agendaId;

    // idreg, idtransaktifitas, cagambar, nama, deskripsikegiatan, tglposting, rmgambar, idkegiatan
    public ActivityPost(String registerId, String activityId, String imageUrl, String name, String description,
                        String postDate, String groupImageUrl, String agendaId) {
        this.registerId = registerId;
        this.activityId = activityId;
        this.imageUrl = imageUrl;
        this.name = name;
        this.description = description;
        this.postDate = postDate;
        this.groupImageUrl = groupImageUrl;
        this.agendaId = agendaId;
    }

    public String getRegisterId() {
        return registerId;
    }

    public String getActivityId() {
        return activityId;
    }

    /**
     * Returns the same value as getActivityId.
     */
    public String getIdtransaktifitas() {
        return activityId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    // the picture's label in the album: the post's text
    public String getLabelgambar() {
        return description;
    }

    public String getPostDate() {
        return postDate;
    }

    /**
     * Returns the same value as getPostDate.
     */
    public String getTglposting() {
        return postDate;
    }

    /**
     * Holds the row's rmgambar value, while imageUrl holds cagambar.
     */
    public String getGroupImageUrl() {
        return groupImageUrl;
    }
}
