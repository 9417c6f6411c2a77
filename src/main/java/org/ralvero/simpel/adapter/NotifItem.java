/*
 * Holds an agenda id, title and confirmation string set once by the constructor; it has no
 * getters.
 */
package org.ralvero.simpel.adapter;

public class NotifItem {
    private final String agendaId, title, confirmation;

    // idkegiatan, namakegiatan, konfirmasi
    public NotifItem(String agendaId, String title, String confirmation) {
        this.agendaId = agendaId;
        this.title = title;
        this.confirmation = confirmation;
    }
}
