/*
 * Defines a Sugar ORM record for a simulated call, holding the caller's name, image and video
 * URLs, a sound, a time value, a call type and a phone number. The static getAll loads every
 * stored row. The instance methods get and update find a stored row using the id of the record
 * passed in. update copies all seven fields from that record onto the stored row and saves it.
 */
package com.dordero.freevideocallandchat.fakevideocall.AppContent.model;

import java.io.Serializable;
import java.util.List;

import com.orm.SugarRecord;

public class Fake extends SugarRecord implements Serializable {

    public String name, urlImage, urlVideo;
    public String sound;
    /**
     * These defaults apply only to records built with the no-argument constructor.
     */
    public int time = 2, callType = 0;
    public String phoneNumber = "209584";

    /**
     * Sugar ORM needs an empty constructor to create instances when it loads rows.
     */
    public Fake() {}

    public Fake(String name, String urlImage, String urlVideo, int time, int callType, String phoneNumber, String sound) {
        this.name = name;
        this.urlImage = urlImage;
        this.urlVideo = urlVideo;
        this.time = time;
        this.callType = callType;
        this.phoneNumber = phoneNumber;
        this.sound = sound;
    }

    public static List<Fake> getAll() {

        return listAll(Fake.class);
    }

    /**
     * The lookup uses the argument's id, not this instance's id, so the argument must come from a
     * saved row.
     */
    public Fake get(Fake fake) {
        return SugarRecord.findById(Fake.class, fake.getId());
    }

    public int getCallType() {
        return callType;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSound() {
        return sound;
    }

    public int getTime() {
        return time;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public String getUrlVideo() {
        return urlVideo;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;

    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setTime(int time) {
        this.time = time;

    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;

    }

    public void setUrlVideo(String urlVideo) {
        this.urlVideo = urlVideo;
    }

    public void update(Fake fake) {
        // The stored copy is loaded again and overwritten one field at a time, so any field left
        // unset on the argument overwrites the stored value.
        Fake fake1 = SugarRecord.findById(Fake.class, fake.getId());
        fake1.setTime(fake.getTime());
        fake1.setCallType(fake.getCallType());
        fake1.setName(fake.getName());
        fake1.setPhoneNumber(fake.getPhoneNumber());
        fake1.setUrlImage(fake.getUrlImage());
        fake1.setUrlVideo(fake.getUrlVideo());
        fake1.setSound(fake.getSound());

        // Saving the loaded row keeps its existing id, so this replaces that row instead of adding
        // a new one.
        fake1.save();
    }

}
