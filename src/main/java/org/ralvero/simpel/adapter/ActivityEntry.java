/*
 * Immutable holder of six strings for one activity entry, all set by the constructor; every field
 * except id has a getter.
 */
package org.ralvero.simpel.adapter;

public class ActivityEntry {
    /**
     * Final, so an entry cannot change after construction; values are stored exactly as passed,
     * null included.
     */
    private final String id, title, location, schedule, place, note;

    // idtransaktifitas, cagambar, nama, deskripsikegiatan, tglposting, rmgambar
    public ActivityEntry(String id, String title, String location, String schedule, String place, String note) {
        this.id = id;
        this.title = title;
        this.location = location;
        this.schedule = schedule;
        this.place = place;
        this.note = note;
    }

    // cagambar (post picture)
    public String getTitle() {
        return title;
    }

    // nama
    public String getLocation() {
        return location;
    }

    // deskripsikegiatan
    public String getSchedule() {
        return schedule;
    }

    // tglposting
    public String getPlace() {
        return place;
    }

    // rmgambar (group picture)
    public String getNote() {
        return note;
    }
}
