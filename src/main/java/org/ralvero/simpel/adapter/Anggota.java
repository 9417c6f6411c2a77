/*
 * Immutable record of one group member row. Id, name, photo URL and confirmation status have
 * getters; joined and token are stored alongside.
 */
package org.ralvero.simpel.adapter;

public class Anggota {
    /**
     * Values arrive as raw strings from the constructor and are never parsed.
     */
    private final String id, name, photoUrl, joined, status, token;

    // idreg, nama, gambar, bergabung, konfirmasi, tokenn
    public Anggota(String id, String name, String photoUrl, String joined, String status, String token) {
        this.id = id;
        this.name = name;
        this.photoUrl = photoUrl;
        this.joined = joined;
        this.status = status;
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    // konfirmasi
    public String getStatus() {
        return status;
    }
}
