/*
 * Immutable comment on a promotion, holding seven strings set in constructor order. CommentAdapter
 * reads the text, name, photo URL and date through the getters.
 */
package org.ralvero.simpel.promosi;

public class Comment {
    private final String id, text, promoId, registerId, name, photoUrl, date;

    // idkomentar, komentarnya, idpromo, idreg, nama, gambar, tglkomentar
    public Comment(String id, String text, String promoId, String registerId, String name, String photoUrl,
                   String date) {
        this.id = id;
        this.text = text;
        this.promoId = promoId;
        this.registerId = registerId;
        this.name = name;
        this.photoUrl = photoUrl;
        this.date = date;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getDate() {
        return date;
    }
}
