/*
 * Immutable record of thirteen strings describing one agenda, filled by the constructor in the
 * order of its key list and read through getters.
 */
package org.ralvero.simpel.adapter;

public class Agenda {
    /**
     * Date and time are kept as separate raw strings, as are latitude and longitude; nothing is
     * parsed or checked here.
     */
    private final String agendaId, title, description, date, time, adminId, groupName, place, photoUrl,
            latitude, longitude, adminName, pin;

    // idkegiatan, namakegiatan, deskripsikegiatan, tglmulai, jammulai, idreg, jenisagenda, status, alamatagenda, latitude, longitude, nama, pin
    public Agenda(String agendaId, String title, String description, String date, String time, String adminId,
                  String groupName, String place, String photoUrl, String latitude, String longitude,
                  String adminName, String pin) {
        // Arguments are stored by position, so callers must pass them in exactly the key order
        // listed above. Swapping two of these same-typed strings still compiles.
        this.agendaId = agendaId;
        this.title = title;
        this.description = description;
        this.date = date;
        this.time = time;
        this.adminId = adminId;
        this.groupName = groupName;
        this.place = place;
        this.photoUrl = photoUrl;
        this.latitude = latitude;
        this.longitude = longitude;
        this.adminName = adminName;
        this.pin = pin;
    }

    public String getAgendaId() {
        return agendaId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getAdminId() {
        return adminId;
    }

    // jenisagenda ("Pribadi"/"Bersama")
    public String getGroupName() {
        return groupName;
    }

    // status ("Open" or not)
    public String getPlace() {
        return place;
    }

    // alamatagenda
    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Returns the same longitude field as getLongitude, so the two getters always agree.
     */
    public String getLongitudeValue() {
        return longitude;
    }

    public String getAdminName() {
        return adminName;
    }

    public String getPin() {
        return pin;
    }
}
