/*
 * Immutable record of one image attached to an activity post. It links the image's own id to the
 * post id and keeps two dates, a description and an image URL, all set once by the constructor.
 */
package org.ralvero.simpel.adapter;

public class AktivitasImage {
    private final String idMultiple, idTransaktifitas, tanggal, deskripsi, imageUrl, tglPosting, gambarFile;

    // idmultiple, idtransaktifitas, tgl, deskripsikegiatan, gambar, tglposting, gambarfile
    public AktivitasImage(String idMultiple, String idTransaktifitas, String tanggal, String deskripsi,
                          String imageUrl, String tglPosting, String gambarFile) {
        // All seven values are stored unchanged in argument order; tanggal and tglPosting are
        // separate raw date strings, with no parsing or comparison here.
        this.idMultiple = idMultiple;
        this.idTransaktifitas = idTransaktifitas;
        this.tanggal = tanggal;
        this.deskripsi = deskripsi;
        this.imageUrl = imageUrl;
        this.tglPosting = tglPosting;
        this.gambarFile = gambarFile;
    }

    public String getIdMultiple() {
        return idMultiple;
    }

    public String getIdTransaktifitas() {
        return idTransaktifitas;
    }

    public String getTanggal() {
        return tanggal;
    }

    public String getDeskripsi() {
        return deskripsi;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTglPosting() {
        return tglPosting;
    }
}
