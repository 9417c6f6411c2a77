/*
 * Immutable record of one promotion post as Receipt_Promosi parses it: post id, sender name and
 * profile picture, promo picture, description and status, each with a getter.
 */
package org.ralvero.simpel.promosi;

public class PromoItem {
    private final String transId, senderName, profileImage, promoImage, description, status;

    // idtransaktifitas, nama, gambar, cagambar, deskripsikegiatan, sharepublic
    public PromoItem(String transId, String senderName, String profileImage, String promoImage, String description,
                     String status) {
        // Stored in argument order; profileImage and promoImage are both plain strings, so the
        // compiler cannot catch them being swapped.
        this.transId = transId;
        this.senderName = senderName;
        this.profileImage = profileImage;
        this.promoImage = promoImage;
        this.description = description;
        this.status = status;
    }

    public String getTransId() {
        return transId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getPromoImage() {
        return promoImage;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }
}
