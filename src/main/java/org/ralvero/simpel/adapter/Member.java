/*
 * Immutable profile of one registered member holding thirteen strings: identity, contact details,
 * membership and token fields, and four social media values. All are set by the constructor in the
 * order of its key list.
 */
package org.ralvero.simpel.adapter;

public class Member {
    /**
     * contact carries the registration id, not an email or phone number; those two have their own
     * fields.
     */
    private final String contact, name, photo, email, phone, joined, confirmation, token, status, instagram,
            facebook, twitter, youtube;

    // idreg, nama, gambar, email, nohp, bergabung, konfirmasi, tokenn, updatestatus, instagram, facebook, twitter, youtube
    public Member(String contact, String name, String photo, String email, String phone, String joined,
                  String confirmation, String token, String status, String instagram, String facebook,
                  String twitter, String youtube) {
        // Stored in argument order, so the compiler cannot catch a mix-up between these same-typed
        // parameters; a wrong order silently moves values between fields.
        this.contact = contact;
        this.name = name;
        this.photo = photo;
        this.email = email;
        this.phone = phone;
        this.joined = joined;
        this.confirmation = confirmation;
        this.token = token;
        this.status = status;
        this.instagram = instagram;
        this.facebook = facebook;
        this.twitter = twitter;
        this.youtube = youtube;
    }

    // idreg
    public String getContact() {
        return contact;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getConfirmation() {
        return confirmation;
    }

    public String getToken() {
        return token;
    }

    // updatestatus
    public String getStatus() {
        return status;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getYoutube() {
        return youtube;
    }
}
