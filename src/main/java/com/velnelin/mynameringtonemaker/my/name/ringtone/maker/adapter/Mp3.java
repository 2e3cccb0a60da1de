/*
 * Plain holder for one ringtone row. title and dataindex are public fields, uri and dataindex have
 * getters, and artist, size and format are only written. Each setter stores its argument
 * unchanged.
 */
package com.velnelin.mynameringtonemaker.my.name.ringtone.maker.adapter;

/**
 * One saved ringtone file as AudioList shows it.
 */
public class Mp3 {
    /**
     * The tests read this field directly as the file's name, for example "tone0.wav".
     */
    public String title;
    public String dataindex;
    private String uri;
    private String artist;
    private int size;
    private String format;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getDataindex() {
        return dataindex;
    }

    public void setDataindex(String dataindex) {
        this.dataindex = dataindex;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
