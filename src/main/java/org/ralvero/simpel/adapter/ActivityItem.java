/*
 * Immutable record of one activity post as PersonalReport parses it: seven strings passed in the
 * order of the constructor's key list, each with a getter.
 */
package org.ralvero.simpel.adapter;

public class ActivityItem {
    /**
     * coordinates holds only the latitude string, and longitude is kept separately. All values
     * stay text, so any numeric use needs parsing by the caller.
     */
    private final String id, name, date, imageUrl, sharePublic, coordinates, longitude;

    // idtransaktifitas, deskripsikegiatan, tglposting, gambar, sharepublic, latitude, longitude
    public ActivityItem(String id, String name, String date, String imageUrl, String sharePublic,
                        String coordinates, String longitude) {
        this.id = id;
        this.name = name;
        this.date = date;
        this.imageUrl = imageUrl;
        this.sharePublic = sharePublic;
        this.coordinates = coordinates;
        this.longitude = longitude;
    }

    public String getId() {
        return id;
    }

    // deskripsikegiatan
    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSharePublic() {
        return sharePublic;
    }

    // latitude
    public String getCoordinates() {
        return coordinates;
    }

    public String getLongitude() {
        return longitude;
    }
}
